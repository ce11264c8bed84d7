/*
 * Gathers independent, field-free helpers: clock checks that print whether a fresh
 * currentTimeMillis reading is behind, equal to or ahead of a start reading, methods that always
 * throw a RuntimeException wrapping a checked Exception, Date factories, static Hello printers and
 * empty counted loops, all callable in any order.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class DateStampProbe {

    Date stampDateA() {
        return new Date();
    }

    void checkClockBackwards() {

    // If the first comparison finds the clock unchanged but it ticks before the equality read, the
    // last line prints; the stood-still line needs both later reads to match start.
    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkClockStill() {

    // Identical to checkClockBackwards; the method name does not change which line prints.
    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkClockAdvancing() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwStampFailure() {
        try{
        // The RuntimeException takes its message from the cause's toString, giving
        // java.lang.Exception: Failed, and keeps the original as its cause.
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date stampDateB() {
        // Returns a fresh Date per call; two calls in the same millisecond give equal but distinct
        // objects.
        return new Date();
    }

    void rethrowStampFailure() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void checkClockDelta() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void wrapStampError() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date stampDateC() {
        return new Date();
    }

    void raiseStampFault() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date stampDateD() {
        return new Date();
    }

    /**
     * Public and static, so callable without an instance; args is never read.
     */
    public static void printStampHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printStampGreeting(String[] args) {
        System.out.println("Hello");
    }

    void checkClockTicking() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwStampWrapper() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void countStampsToTen() {
        // Ten empty passes with no side effect or return value.
        for(int i=0;i<10;i++) { }
    }

    void spinStampLoop() {
        for(int i=0;i<10;i++) { }
    }

    void countStampRounds() {
        for(int i=0;i<10;i++) { }
    }

    void countStampSteps() {
        for(int i=0;i<10;i++) { }
    }
}
