/*
 * Holds four order counts, read as ints from the keys noPay, noShip, noReceive and noCome; any
 * absent key leaves its count at 0.
 */
package com.dradelor.yoju.model;

public class YJOrderSummaryModel {

    /**
     * noPay : 2
     * noShip : 1
     * noReceive : 9
     * noCome : 10
     */

    private int noPay;
    private int noShip;
    private int noReceive;
    private int noCome;

    public int getNoPay() {
        return noPay;
    }

    public int getNoShip() {
        return noShip;
    }

    public int getNoReceive() {
        return noReceive;
    }

    public int getNoCome() {
        return noCome;
    }
}
