/*
 * Utility methods with no shared fields. Static greeters print a fixed line, and clock checks
 * compare a saved wall-clock reading with fresh ones and print the ordering. Looping methods run
 * ten empty passes, failure methods always throw a wrapped exception, and date methods produce the
 * current moment. Callers may invoke them in any order.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeEpsilon {
    /**
     * Prints one line; the String array parameter is unused.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void presentHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSkew() {
        // origin is read once; each test then calls currentTimeMillis anew. With readings 500, 500
        // and 501, the < and == tests both fail and the forward message prints.
        long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == origin) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void clockCheck() {
        // Reaching "stood still" needs the second and third readings both equal to start, meaning
        // all three fall in one millisecond.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void timeWatch() {
        // Because anchor is a local, repeated calls start fresh and never compare against a
        // previous call.
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void monitorClock() {
        // A backward adjustment of the system clock between readings is what selects the first
        // message.
        long base = System.currentTimeMillis();
        if (System.currentTimeMillis() < base) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == base) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void cycleLoop() {
        // The loop counter is the only thing that changes, and it goes out of scope on return.
        for (int i = 0; i < 10; i++);
    }

    void spinTen() {
        for (int i = 0; i < 10; i++);
    }

    void loopFive() {
        // The bound is 10, not five, so this runs ten passes.
        for (int i = 0; i < 10; i++);
    }

    void failWithError() {
        // The caught Exception is the one just thrown, kept as the cause of the unchecked wrapper.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void exceptionRaise() {
        // Every call throws; there is no input or state under which it returns.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void errorRaise() {
        // Callers need no throws declaration because only a RuntimeException leaves the method.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError() {
        // getCause on the thrown RuntimeException returns the Exception with message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void loopSix() {
        // Ten empty iterations, identical in effect to loopFive.
        for (int i = 0; i < 10; i++);
    }

    /**
     * Despite its name, this returns the current moment, not a later date.
     */
    Date nextDate() { return new Date(); }

    Date currentStamp() { return new Date(); }

    Date dateNow() { return new Date(); }

    /**
     * Also returns the current moment, not an earlier one.
     */
    Date prevDate() { return new Date(); }
}
