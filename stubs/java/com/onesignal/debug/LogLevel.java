// Stand-in for the second push service's log levels.
package com.onesignal.debug;

public enum LogLevel {
    ERROR
}
