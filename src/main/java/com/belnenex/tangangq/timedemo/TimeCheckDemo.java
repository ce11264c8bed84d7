/*
 * Holds small standalone methods with no shared state. They compare two clock reads and print
 * which way time moved, wrap a checked exception in an unchecked one, print Hello, return the
 * current Date, or count to ten. Several methods repeat another's body line for line under a
 * different name.
 */
package com.belnenex.tangangq.timedemo;

import java.util.Date;

public class TimeCheckDemo {
    void printTimeStatus() {
        // The clock is read once here, again in the if, and a third time in the else-if. With
        // reads of 100 and 100 the less-than test fails, and if the third read returns 101, the
        // equal test fails as well, so the else branch prints even though the second read matched.
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printTimeStatusAlt() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wrapping the checked Exception lets the method throw without declaring it. The
     * RuntimeException carries the original exception, with its message "Failed", as its cause.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwRuntimeFailureAlt() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date holding the time in milliseconds at the moment of the call.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentDateAlt() {
        return new Date();
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-read comparison as printTimeStatus, so the same 100, 100, 101 trace applies.
     */
    void printTimeState() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printTimeStateAlt() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapping as throwRuntimeFailure: the caller gets a RuntimeException whose cause has the
     * message "Failed".
     */
    void throwRuntimeFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateThird() {
        return new Date();
    }

    public static void sayHelloTwice(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {

        }
    }


    void idleLoopB() {
        for (int i = 0; i < 10; i++) {

        }
    }


    void idleLoopC() {
        for (int i = 0; i < 10; i++) {

        }
    }


    void idleLoopD() {
        for (int i = 0; i < 10; i++) {

        }
    }


    void idleLoopE() {
        for (int i = 0; i < 10; i++) {

        }
    }


    void idleLoopF() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
