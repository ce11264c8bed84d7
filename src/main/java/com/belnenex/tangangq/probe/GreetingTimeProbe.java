/*
 * Offers independent helpers without fields: clock checks that print one of three lines by
 * comparing fresh System.currentTimeMillis readings to a start value, methods that always throw a
 * wrapped exception, factories of new Date objects, static printers of Hello and empty ten-step
 * loops, callable in any order.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class GreetingTimeProbe {
    void checkGreetClock() {

    // The less-than test and the equality test each take their own reading, so a tick between them
    // moves the result from stood-still to moving-forward; e.g. start 2000, reads 2000 then 2001.
    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwGreetOne() {
        try{
        // Always throws a RuntimeException whose cause is the Exception with message Failed;
        // getMessage on the wrapper gives java.lang.Exception: Failed.
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void checkGreetDrift() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date greetDateStamp() {
        // Fresh mutable Date each call, holding the current time.
        return new Date();
    }

    void checkGreetStill() {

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
     * Public static, prints Hello, and never touches args.
     */
    public static void printGreetHello(String[] args) {
        System.out.println("Hello");
    }

    void throwGreetTwo() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date greetDateValue() {
        return new Date();
    }

    void checkGreetForward() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date greetDateMarker() {
        return new Date();
    }

    Date greetDateExtra() {
        return new Date();
    }

    public static void printGreetWave(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetBye(String[] args) {
        System.out.println("Hello");
    }

    void throwGreetThree() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    public static void printGreetSalute(String[] args) {
        System.out.println("Hello");
    }

    void throwGreetFour() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    /**
     * Same check as checkGreetClock; only the clock readings decide the line printed.
     */
    void checkGreetTicking() {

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
     * Prints Hello like the other printers here.
     */
    public static void printGreetNod(String[] args) {
        System.out.println("Hello");
    }

    void spinGreetToTen() {
        // Ten empty passes, i from 0 to 9, with no result.
        for(int i=0;i<10;i++) { }
    }

    void spinGreetCycles() {
        for(int i=0;i<10;i++) { }
    }
}
