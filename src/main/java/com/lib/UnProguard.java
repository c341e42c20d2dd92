package com.lib;

/** Marks a library class that is serialised by field name, so that its fields keep their names. */
public interface UnProguard {
}
