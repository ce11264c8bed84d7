/*
 * Groups small probe methods that share no fields, so they can be called in any order and none
 * depends on another. Some read the system clock several times and print which way it seems to
 * have moved. Some turn a checked exception into an unchecked one. Others print a fixed greeting,
 * return a new Date, or run a ten-step counting loop.
 */
package com.belnenex.tangangq.diagnostics;

import java.util.Date;

public class ClockGreetingProbe {

    /**
     * Throws a checked Exception and catches it at once, so each call ends in a RuntimeException
     * whose getCause() is that Exception with message Failed, and callers need no throws clause.
     */
    void throwFailedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, and ignores args; it prints the single line Hello to standard output. It is not
     * named main, so the JVM will not start a program from it.
     */
    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each condition takes a new clock reading rather than reusing one value, so the branch
     * depends on when each read happens. With then = 1000, a read of 1000 in the first test and
     * then 1001 in the second prints the forward message.
     */
    void checkTimeProgress() {
        long then = System.currentTimeMillis();
        // currentTimeMillis follows wall-clock time, which can be set back between reads; only
        // then can this first test hold.
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps the same way as the other throwing methods: every call ends in a RuntimeException
     * caused by an Exception with message Failed.
     */
    void wrapRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock check, with then as the only stored reading; the message reflects up to
     * three separate reads.
     */
    void checkClockOrder() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockProgress() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A tick of the clock between the stored read and the equality test sends control to the final
     * branch.
     */
    void verifyClockSequence() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockTime() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello on its own line and does not use args.
     */
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the current time to the millisecond. Each call makes a fresh
     * object, so one caller changing its Date does not alter another's.
     */
    Date obtainCurrentDate() {
        return new Date();
    }

    Date createDateStamp() {
        return new Date();
    }

    Date fetchCurrentDate() {
        return new Date();
    }

    /**
     * count runs from 0 to 10, so the body runs ten times. The counter is local and nothing is
     * returned, so no caller can see the count.
     */
    void countLoopTen() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void loopTenTimes() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void countToTen() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void iterateTenSteps() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }
}
