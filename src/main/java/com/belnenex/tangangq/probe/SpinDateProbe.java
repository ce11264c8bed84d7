/*
 * Provides standalone helpers with no shared state: factories that return a new Date, clock checks
 * comparing System.currentTimeMillis readings against a start value and printing one of three
 * lines, static Hello printers, methods that always throw a RuntimeException wrapping a checked
 * Exception, and empty ten-step loops. Any member can be called alone, in any order.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class SpinDateProbe {
    Date spinDateStamp() {
        // Returns a new Date each time, so two callers never share one object.
        return new Date();
    }

    void checkSpinClock() {

    // start is one reading; the less-than test takes a second and the equality test a third, so
    // the backwards line needs the system clock to be set back, and the stood-still line needs
    // both later reads to equal start.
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
     * Public static printer; args is never read, so null or empty both work.
     */
    public static void printSpinHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printSpinGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwSpinFour() {
        // The checked Exception cannot leave unwrapped, so it is rethrown inside a
        // RuntimeException; callers see cause message Failed.
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void checkSpinDrift() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date spinDateValue() {
        return new Date();
    }

    void checkSpinStill() {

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
     * Same three-reading check as checkSpinClock.
     */
    void checkSpinForward() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkSpinTicking() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkSpinOffset() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void checkSpinSteady() {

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
     * Prints the same Hello line as printSpinHello.
     */
    public static void printSpinWave(String[] args) {
        System.out.println("Hello");
    }

    void throwSpinTwo() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date spinDateExtra() {
        return new Date();
    }

    Date spinDateStamped() {
        return new Date();
    }

    /**
     * Always ends in a thrown RuntimeException; nothing after the call in a caller runs unless it
     * catches.
     */
    void throwSpinThree() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date spinDateAlt() {
        // Another fresh Date of the current time.
        return new Date();
    }

    void spinTenRounds() {
        // Ten empty iterations with no side effects.
        for(int i=0;i<10;i++) { }
    }

    void spinTenSteps() {
        for(int i=0;i<10;i++) { }
    }
}
