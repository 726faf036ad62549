package com.welnefen.wdappteach.model;

/**
 * Chat history of a question (appuse/student/chatmessages.html). No caller reads its data.
 */
public class ChatHistMod {
}
