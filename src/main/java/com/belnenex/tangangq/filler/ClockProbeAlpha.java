/*
 * Standalone helpers that share no state and depend on no call order. Static printers ignore their
 * array argument, and clock checks take several wall-clock readings and report their order.
 * Ten-pass loops have empty bodies, failure methods always throw a wrapped exception, and date
 * methods return the current moment.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeAlpha {
    /**
     * The args array is never read, so null or an empty array works the same as any other.
     */
    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder() {
        // Each condition below calls currentTimeMillis again, so the == test compares against a
        // third reading, not the one the < test saw. Because this is wall-clock time, a system
        // clock adjustment can make a later reading smaller and reach the first branch.
        long snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == snapshot) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockMonotonic() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void loopRepeat() {
        // The semicolon is the entire loop body: i goes from 0 to 9 and the method returns with
        // nothing changed.
        for (int i = 0; i < 10; i++);
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++);
    }

    void loopEcho() {
        for (int i = 0; i < 10; i++);
    }

    void throwCause() {
        // The checked Exception is caught at once and rethrown as a RuntimeException with it as
        // cause. Callers therefore need no throws clause, and every call ends by throwing.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new Date set to the moment of the call, so two results are distinct
     * objects even within the same millisecond.
     */
    Date timestamp() { return new Date(); }

    Date dateStamp() { return new Date(); }

    Date nowDate() { return new Date(); }

    Date newDate() { return new Date(); }

    Date currentDate() { return new Date(); }
}
