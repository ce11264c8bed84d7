/*
 * Self-contained helpers that keep no state between calls. Static greeters print one fixed line,
 * and clock methods read the wall clock several times and print which ordering they saw. Two loops
 * spin ten times doing nothing, and failure methods always throw RuntimeException wrapping a
 * checked Exception. Date methods each return a new Date for now.
 */
package com.belnenex.tangangq.filler;

import java.util.Date;

public class ClockProbeDelta {
    /**
     * Output goes to System.out; args is ignored, even when null.
     */
    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHeyAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    void compareClock() {
        // The saved reading is compared with two later, separate readings: one in the < test, then
        // another in the == test. A tick between them changes which branch runs.
        long baseTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDirection() {
        // Equal readings are common because currentTimeMillis has millisecond resolution, so two
        // quick calls often return the same value.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectTimeFlow() {
        // The first branch needs a later reading smaller than the anchor, which happens only if
        // the system clock is set back.
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrder() {
        // Any pivot value works; only the differences between readings decide the message.
        long pivot = System.currentTimeMillis();
        if (System.currentTimeMillis() < pivot) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == pivot) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countTo10() {
        // Ten passes with an empty body (the semicolon), so the method leaves no trace.
        for (int i = 0; i < 10; i++);
    }

    void loopSeven() {
        // Despite its name, this loop also uses the bound 10 and runs ten passes.
        for (int i = 0; i < 10; i++);
    }

    void breakRuntime() {
        // The catch receives the Exception thrown just above and rethrows it unchecked as the
        // cause. A caller catching RuntimeException can reach it with getCause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void crashOut() {
        // Like breakRuntime, this always throws; there is no path that returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void causeFailure() {
        // The inner Exception's message is "Failed", while the wrapper's message is derived from
        // that cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseIssue() {
        // No condition guards the throw, so the method fails on every call regardless of state.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void exceptionOut() {
        // Checked-to-unchecked wrapping lets this method omit a throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void errorOut() {
        // The stack trace of the cause points into this method, since the Exception is created
        // here.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwIt() {
        // The try block exists only to create the checked Exception that the catch converts.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date stamped with the time of this call.
     */
    Date makeTimestamp() { return new Date(); }

    Date stampNow() { return new Date(); }

    /**
     * Separate calls return separate objects, so changing one result does not affect another.
     */
    Date dateValue() { return new Date(); }
}
