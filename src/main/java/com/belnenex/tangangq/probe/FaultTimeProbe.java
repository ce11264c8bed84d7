/*
 * Bundles stateless helpers: clock checks printing whether System.currentTimeMillis moved back,
 * stayed put or advanced since a start reading, several static printers that all print Hello,
 * methods that always throw a RuntimeException around a checked Exception, Date factories and
 * empty ten-pass loops. No method depends on another or on call order.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class FaultTimeProbe {
    void checkFaultClock() {

    // Up to three clock reads; e.g. readings 500, 500, 500 print the stood-still line, while 500,
    // 501 prints the moving-forward line without a third read being compared to the second.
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
     * Every static printer here prints the same Hello line and never reads args.
     */
    public static void printFaultHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printFaultGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwFaultOne() {
        // Catches its own checked Exception and throws it wrapped, so the method always ends in a
        // RuntimeException whose cause message is Failed.
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    public static void printFaultSalute(String[] args) {
        System.out.println("Hello");
    }

    void throwFaultTwo() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date newFaultDate() {
        // Returns a new Date with the current time in milliseconds; callers own the returned
        // object.
        return new Date();
    }

    public static void printFaultWave(String[] args) {
        System.out.println("Hello");
    }

    public static void printFaultFarewell(String[] args) {
        System.out.println("Hello");
    }

    void checkFaultSteady() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date faultDateStamp() {
        return new Date();
    }

    void checkFaultStill() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date faultDateValue() {
        return new Date();
    }

    void checkFaultForward() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void throwFaultThree() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date faultDateMarker() {
        return new Date();
    }

    void spinFaultToTen() {
        // Ten empty iterations, i from 0 to 9.
        for(int i=0;i<10;i++) { }
    }

    void spinFaultCycles() {
        for(int i=0;i<10;i++) { }
    }

    void spinFaultTimes() {
        for(int i=0;i<10;i++) { }
    }

    void spinFaultRounds() {
        // Same ten passes; nothing uses the counter after the loop.
        for(int i=0;i<10;i++) { }
    }
}
