/*
 * Collects unrelated helpers that share no state: clock checks comparing successive
 * System.currentTimeMillis readings and printing one of three lines, methods that never return
 * normally because they throw a wrapped exception, new Date factories, static Hello printers and
 * empty ten-step loops. Each stands alone.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class FailureClockProbe {
    void checkFailClock() {

    // start is read once, and each comparison reads the clock anew, so when the first test fails
    // the equality test uses a third reading rather than the second.
    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    /**
     * Wraps the checked Exception so it escapes as unchecked; the message seen by callers is
     * java.lang.Exception: Failed.
     */
    void throwFailOne() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void checkFailDrift() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwFailTwo() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    /**
     * Static and public; prints Hello and ignores args, so null is fine.
     */
    public static void printFailHello(String[] args) {
        System.out.println("Hello");
    }

    Date failDateStamp() {
        // Each call gives a new Date set to the current time, so results are never shared between
        // callers.
        return new Date();
    }

    void checkFailStill() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    /**
     * Like throwFailOne, never returns normally; a caller catching RuntimeException can reach the
     * original Exception through getCause.
     */
    void throwFailThree() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date failDateValue() {
        return new Date();
    }

    void checkFailForward() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkFailTicking() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    public static void printFailWave(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-reading check as checkFailClock; output depends only on the clock, not on the
     * name.
     */
    void checkFailSteady() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwFailFour() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date failDateMarker() {
        return new Date();
    }

    /**
     * Prints Hello, the same as printFailHello.
     */
    public static void printFailBye(String[] args) {
        System.out.println("Hello");
    }

    Date failDateStamped() {
        return new Date();
    }

    void throwFailFive() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void spinFailToTen() {
        // Counts i from 0 to 9 with an empty body, leaving nothing behind.
        for(int i=0;i<10;i++) { }
    }

    void spinFailCycles() {
        for(int i=0;i<10;i++) { }
    }
}
