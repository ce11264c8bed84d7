/*
 * Provides standalone probes with no fields, so calls can come in any order and none sees
 * another's effect. Clock methods store one reading named init and print one of three messages.
 * The choice compares init with later reads. Throwing methods end every call in a RuntimeException
 * wrapping a checked Failed exception. The rest print Hello or count to ten.
 */
package com.belnenex.tangangq.diagnostics;

public class ClockTrendProbe {

    /**
     * The checked Exception is thrown and caught in the same method, so only the unchecked
     * wrapper, with it as cause, reaches the caller.
     */
    void throwLocalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapping: each call throws a RuntimeException caused by an Exception with message
     * Failed.
     */
    void throwSecondFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * init is read once; each later condition reads the clock again, so the outcome depends on up
     * to three separate reads.
     */
    void checkClockTrend() {
        long init = System.currentTimeMillis();
        // currentTimeMillis tracks wall-clock time, so this is true only if the system clock is
        // set back after init.
        if (System.currentTimeMillis() < init) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == init) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, and does not use args; it prints Hello followed by a line break.
     */
    public static void  sayHiThere(String[] args) {
        System.out.println("Hello");
    }

    /**
     * With init = 100, re-reads of 101 and 101 print the forward line; re-reads of 100 and 100
     * print the standing-still line.
     */
    void checkClockDelta() {
        long init = System.currentTimeMillis();
        if (System.currentTimeMillis() < init) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == init) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long init = System.currentTimeMillis();
        if (System.currentTimeMillis() < init) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == init) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call ends in a thrown RuntimeException; there is no normal return path.
     */
    void throwBridgeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEveryone(String[] args) {
        System.out.println("Hello");
    }

    void throwPropagatedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFinalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads that stay in the same millisecond as init lead to the standing-still message; any
     * later tick before the equality test leads to the forward message.
     */
    void verifyTimeOrder() {
        long init = System.currentTimeMillis();
        if (System.currentTimeMillis() < init) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == init) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The original Exception survives as the cause of the RuntimeException, so its message Failed
     * stays available through getCause().
     */
    void throwThirdFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way check as verifyTimeOrder, with init as the only stored reading.
     */
    void confirmTimeOrder() {
        long init = System.currentTimeMillis();
        if (System.currentTimeMillis() < init) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == init) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The local count rises from 0 to 10 over ten passes and is then dropped, since the method
     * returns nothing.
     */
    void repeatLoopTen() {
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

    void scanTenItems() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void stepTenTimes() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    /**
     * The loop stops once count reaches 10, which takes exactly ten increments.
     */
    void iterateOverTen() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }

    void cycleTenItems() {
        int count = 0;
        while (count < 10) {
            count++;
        }
    }
}
