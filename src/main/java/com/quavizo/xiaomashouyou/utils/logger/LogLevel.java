package com.quavizo.xiaomashouyou.utils.logger;

/**
 * Logging switch. FULL prints everything, and NONE suppresses all output.
 */
public enum  LogLevel {

    /** Prints all logs */
    FULL,

    /** No log will be printed */
    NONE;
}
