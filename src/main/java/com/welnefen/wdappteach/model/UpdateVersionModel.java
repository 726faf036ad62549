package com.welnefen.wdappteach.model;

/**
 * App version reply (appteacher/app/version.html) as read by getUpdateVersion. No caller reads its data.
 */
public class UpdateVersionModel {
}
