/*
 * Holds standalone helpers with no fields, and none of them calls another: clock checks that
 * compare System.currentTimeMillis readings and print one of three lines, methods that always
 * throw a wrapped exception, factories for a new Date, a static Hello printer, and empty ten-step
 * loops.
 */
package com.belnenex.tangangq.probe;

import java.util.Date;

public class ClockReportProbe {
    void reportClockDrift() {

    // The check reads the clock up to three times: start here, again in the less-than test, and
    // once more in the equality test, so the equal branch compares start with a third reading;
    // e.g. start 1000, second read 1000, third read 1001 prints the moving-forward line.
    long start = System.currentTimeMillis();
    // This branch needs the wall clock to be set back between two reads, because currentTimeMillis
    // follows system time and is not monotonic.
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void reportClockJitter() {

    // Same three-reading check as reportClockDrift, printed to System.out.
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
     * Never reads args, so null or empty arrays behave alike.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockSkew() {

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
     * Each call returns a new mutable Date holding the current milliseconds since the epoch, so a
     * caller can change it without affecting others.
     */
    Date currentDate() {
        return new Date();
    }

    void reportClockPhase() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    Date newDateStamp() {
        return new Date();
    }

    Date currentStamp() {
        return new Date();
    }

    void throwWrappedFailure() {
        try{
        // Always throws: the checked Exception is caught and rethrown wrapped, so callers need no
        // throws clause and getCause().getMessage() gives Failed.
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void reportClockRate() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void rethrowAsRuntime() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date createDate() {
        return new Date();
    }

    void reportClockOffset() {

    long start = System.currentTimeMillis();
    if(System.currentTimeMillis() < start) {
        System.out.println("Time travelling, woo hoo!");
    } else
    if(System.currentTimeMillis() == start) { 
        System.out.println("Time stood still!");
    } else
        System.out.println("Ok, time still moving forward");
    }

    void wrapFailureInRuntime() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    Date makeDate() {
        return new Date();
    }

    void raiseWrappedError() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void raiseWrappedFault() {
        try{
        throw new Exception("Failed"); 
        }catch(Exception e) { 
        throw new RuntimeException(e);
    } }

    void spinToTen() {
        // Runs ten empty iterations, i from 0 to 9, with no result.
        for(int i=0;i<10;i++) { }
    }

    void spinTenCycles() {
        for(int j=0;j<10;j++) { }
    }

    void spinTenTimes() {
        for(int k=0;k<10;k++) { }
    }
}
