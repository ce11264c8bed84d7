/*
 * Holds independent probe methods with no fields and no shared state. Clock methods compare one
 * stored reading against fresh reads and print one of three messages. Throwing methods wrap a
 * checked Exception in a RuntimeException. The rest print Hello, return the current Date, or count
 * to ten; none needs to be called before another.
 */
package com.belnenex.tangangq.diagnostics;

import java.util.Date;

public class ClockMonitorProbe {

    /**
     * The checked Exception is caught straight away, so only the wrapping RuntimeException leaves
     * the method, with the original as its cause.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date per call, set to the time of construction in milliseconds.
     */
    Date provideDate() {
        return new Date();
    }

    /**
     * before is the single stored reading; the two later comparisons each read the clock again, so
     * the printed message can rest on three separate reads.
     */
    void monitorClockSkew() {
        long before = System.currentTimeMillis();
        // This holds only if the wall clock was set back after before was taken.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockStatus() {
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
     * Static and ignores args; it writes Hello and a line break to standard output.
     */
    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same check as monitorClockSkew: reads that fall in one millisecond print the standing-still
     * message, and a later tick prints the forward one.
     */
    void assessClockFlow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date obtainDate() {
        return new Date();
    }

    /**
     * Every call throws; the RuntimeException carries the Failed Exception as its cause for
     * callers that inspect getCause().
     */
    void triggerWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    void inspectClockState() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * If before is 500 and the re-reads return 500 then 501, the first test fails, the equality
     * test sees 501, and the forward message prints.
     */
    void compareTimestamps() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testClockOrder() {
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
     * Increments a local counter from 0 until it reaches 10 and stops there. The method returns
     * nothing, so the loop leaves no result behind.
     */
    void repeatLoopTen() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void loopTenSteps() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void countTenSteps() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void cycleTenRounds() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void stepTenRounds() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }
}
