/*
 * Holds independent helpers with no fields, so there is no state between calls and no call order.
 * Several return a new Date set to the current time. Several print Hello. Some wrap a checked
 * exception in a RuntimeException, and two print how the clock moved between reads. The last
 * counts to ten.
 */
package com.belnenex.tangangq.diagnostics;

import java.util.Date;

public class DateGreetingProbe {

    /**
     * Static, and ignores args; it writes Hello as one line to standard output.
     */
    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date with the current time in milliseconds, so no two callers share
     * one object.
     */
    Date retrieveDate() {
        return new Date();
    }

    /**
     * The checked Exception is caught immediately and rethrown as the cause of a RuntimeException,
     * so callers need no throws clause.
     */
    void throwCheckedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void displayGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date produceDate() {
        return new Date();
    }

    Date readDate() {
        return new Date();
    }

    Date fetchDateValue() {
        return new Date();
    }

    /**
     * before is stored once; each condition takes a new reading, so the message can rest on three
     * separate reads of the clock.
     */
    void checkTimeProgress() {
        long before = System.currentTimeMillis();
        // Only a backward change of the wall clock between reads makes this true.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    void verifyClockSequence() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call throws; the unchecked wrapper carries the Failed Exception as its cause.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date fetchCurrentDateValue() {
        return new Date();
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    Date obtainCurrentDate() {
        return new Date();
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date supplyDate() {
        return new Date();
    }

    /**
     * With before = 42, re-reads of 42 and 43 print the forward line, because the equality test
     * uses its own later read.
     */
    void checkTimeFlowChange() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * count is local and goes from 0 to 10 in ten passes; nothing is returned.
     */
    void countLoopTen() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }
}
