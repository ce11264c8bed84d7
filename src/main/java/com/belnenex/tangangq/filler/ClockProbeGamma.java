/*
 * Stateless helpers with no links between them. Static greeters print a single line, and clock
 * checks take one saved system time reading and compare it with fresh ones to print an ordering
 * message. A ten-pass loop has an empty body, failure methods always throw a wrapped exception,
 * and date methods return newly built Dates for the present moment.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeGamma {
    /**
     * Ignores its array argument, so any value, null included, gives the same output.
     */
    public static void greetAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHiAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputGreeting(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeLoop() {
        // The two tests read the clock separately, so the equality test uses a later value than
        // the less-than test. A millisecond tick between them sends control to the forward branch.
        long base = System.currentTimeMillis();
        if (System.currentTimeMillis() < base) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == base) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testTimeStill() {
        // tick is compared with readings taken moments later, so the result depends on timing, not
        // on any input.
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockNow() {
        // Readings are in milliseconds since the epoch, so a smaller later value means the system
        // clock was set back.
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeRun() {
        // Exactly one message prints per call: backward, unchanged or forward.
        long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == marker) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void loopCount() {
        // With the semicolon as its body, the loop only advances i from 0 to 10.
        for (int i = 0; i < 10; i++);
    }

    void failRuntime() {
        // The checked Exception is converted to RuntimeException so this method needs no throws
        // clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwRunError() {
        // Always throws; the try block never completes normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapper() {
        // The wrapper keeps the original exception as its cause, so both appear in a printed stack
        // trace.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void forceError() {
        // Same pattern: create, catch and rethrow unchecked, with no condition.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAgain() {
        // No state is changed before the throw, so a caller that catches it can retry with the
        // same result.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwAgain() {
        // Like failAgain, every call ends in a RuntimeException whose cause has message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the current moment, not an earlier one.
     */
    Date lastDate() { return new Date(); }

    Date nowStamp() { return new Date(); }

    Date freshDate() { return new Date(); }

    /**
     * Builds a new Date from the system clock on each call.
     */
    Date buildDate() { return new Date(); }
}
