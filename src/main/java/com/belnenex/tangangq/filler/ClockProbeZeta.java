/*
 * Independent helpers sharing no fields. Static greeters print one line, and clock checks compare
 * a saved system time with fresh readings and print the ordering. Four loops run ten empty passes,
 * failure methods always end by throwing an unchecked wrapper, and date methods hand back new
 * current-time Dates.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeZeta {
    /**
     * Its String array argument is unused, so the output never varies.
     */
    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    public static void writeGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloMsg(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTwice(String[] args) {
        System.out.println("Hello");
    }

    void verifyClock() {
        // The first reading is kept in anchor, and each test reads the clock again. With anchor
        // 2000 and later readings 2000 and 2000, "Time stood still!" prints; a third reading of
        // 2001 would print the forward message instead.
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeAdvance() {
        // Wall-clock time can be adjusted backwards, which is the only way the first message
        // appears.
        long mark = System.currentTimeMillis();
        if (System.currentTimeMillis() < mark) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == mark) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void timeOrderCheck() {
        // Each call is independent; start is local and nothing carries over between calls.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void tenLoop() {
        // The loop body is empty, so ten passes leave no observable effect.
        for (int i = 0; i < 10; i++);
    }

    void iterateTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void runLoopTen() {
        for (int i = 0; i < 10; i++);
    }

    void countLoopTen() {
        for (int i = 0; i < 10; i++);
    }

    void throwCause() {
        // The checked Exception is wrapped so the method can fail without declaring it.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNow() {
        // Always throws immediately; no path returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void errorRaise() {
        // The RuntimeException keeps the original as its cause, reachable with getCause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call returns a distinct Date holding the time of that call.
     */
    Date dateOfNow() { return new Date(); }

    Date currentDateValue() { return new Date(); }

    Date createDateValue() { return new Date(); }
}
