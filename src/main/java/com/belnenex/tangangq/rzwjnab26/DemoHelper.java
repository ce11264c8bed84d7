/*
 * Groups stateless demo routines: several static methods print a fixed greeting, several instance
 * methods throw a checked exception and at once wrap it in an unchecked RuntimeException, others
 * read the system clock twice and print which way it moved, and a few return a new Date for the
 * current moment. No method calls another and no fields are shared, so any call order works.
 */
package com.belnenex.tangangq.rzwjnab26;

import java.util.Date;

public class DemoHelper {

    /**
     * The args array is never read, so null or empty input changes nothing.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        // Wrapping the checked Exception in a RuntimeException means no throws clause is needed;
        // callers get a RuntimeException whose getCause() is the "Failed" exception, on every
        // call.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeMonotonic() {
        // currentTimeMillis is wall-clock time, so a later reading can be smaller if the system
        // clock is set back. Each branch condition reads the clock anew: with timeStart 1000, a
        // second read of 1000 is not less, a third read of 1001 is not equal, so "moving forward"
        // prints.
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    void checkTimeStability() {
        // Uses the same three-read comparison as checkTimeMonotonic, with the same outcomes.
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    void checkClockDrift() {
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call builds a fresh mutable Date holding the current time in milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    void verifyClock() {
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    void waitIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date createDate() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailureRethrown() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Prints the same fixed line as greet and printHello.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date makeDate() {
        return new Date();
    }

    void raiseFailureOnError() {
        // Same wrap-and-rethrow as raiseFailure, so callers never see the checked type directly.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
