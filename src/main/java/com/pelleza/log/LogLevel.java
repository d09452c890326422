package com.pelleza.log;

/**
 * How much the SDK logs; NONE turns logging off.
 */
public enum LogLevel {
    /**
     * Declaration order sets each level's ordinal, so reordering changes compareTo results.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE
}
