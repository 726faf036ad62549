package com.welnefen.wdappteach.model;

/**
 * Upload state kept by the web view fragments; they declare a field of it and read nothing from it.
 */
public class SignedUploadModel {
}
