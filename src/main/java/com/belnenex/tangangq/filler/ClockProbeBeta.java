/*
 * Independent helpers with no fields. Static methods print a fixed line, clock methods compare
 * fresh system time readings against a saved one, and counting loops run ten empty passes. Failure
 * methods always throw an unchecked wrapper, and date methods return new Date objects; no method
 * calls another.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeBeta {
    /**
     * Takes a String array only to match a main-style signature; its contents are never used.
     */
    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void displayGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void testClock() {
        // Worked case: start is 1000 and the reading in the first test is also 1000, so < fails.
        // If the clock ticks before the second test, it reads 1001 and == fails too. The forward
        // message then prints even though the first two readings were equal.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareTimes() {
        // Same three-way check as testClock, with its own start reading and no shared state, so
        // either method can run first.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFlow() {
        // The else branch catches every case the two tests reject, including a clock that jumped
        // forward by any amount.
        long checkpoint = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkpoint) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkpoint) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClock() {
        // Wall-clock time can move backwards after a system adjustment, which is the only way the
        // first branch is taken.
        long mark = System.currentTimeMillis();
        if (System.currentTimeMillis() < mark) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == mark) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyTime() {
        // Only one of the three messages prints per call, picked by readings taken at different
        // instants.
        long checkpoint = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkpoint) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkpoint) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void runIterations() {
        // The loop has no body: the i < 10 check runs eleven times and i ends at 10, out of scope.
        for (int i = 0; i < 10; i++);
    }

    void iterateTen() {
        for (int i = 0; i < 10; i++);
    }

    void loopTen() {
        for (int i = 0; i < 10; i++);
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++);
    }

    void cycleTen() {
        for (int i = 0; i < 10; i++);
    }

    void countTen() {
        for (int i = 0; i < 10; i++);
    }

    void wrapError() {
        // Wrapping the checked Exception in RuntimeException keeps the original as its cause. Its
        // "Failed" message then shows in the cause chain of a stack trace.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure() {
        // Control never reaches the end of this method; it always exits by throwing.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseJoined() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every call builds a new Date from the current system time; no value is cached between calls.
     */
    Date makeDate() { return new Date(); }

    Date getDateNow() { return new Date(); }
}
