package com.welnefen.wdappteach.okgo.model;

import java.util.List;

/**
 * Envelope of a list page: data is the array of the page's rows.
 */
public class RhMutipResponse<T> extends RhResponse<List<T>> {
}
