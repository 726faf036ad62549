package com.welnefen.wdappteach.model;

/**
 * App version reply (appteacher/app/version.html) as read by getUpdateInfo. No caller reads its data.
 */
public class UpdateModel {
}
