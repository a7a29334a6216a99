package com.jaltetix.phc_health.utils;

import android.support.v4.content.FileProvider;

/**
 * FileProvider subclass
 */

public class GenericFileProvider extends FileProvider {}
