/*
 * Carries a show-promotion-fee value as a string, not a boolean.
 */
package com.jaltetra.kby.beans.event;

public class ReversePromotionFee {

    public String showPromotionFee;

    public ReversePromotionFee(String showPromotionFee) {
        this.showPromotionFee = showPromotionFee;
    }
}
