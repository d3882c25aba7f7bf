/*
 * Holds a bank card's number, account name, issuing outlet and a network value, all as strings. It
 * is Serializable, so it can be passed whole between screens.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {

    /**
     * bankCard :
     * cardAccountName :
     * cardOutlet :
     * network : 0
     */

    private String bankCard;
    private String cardAccountName;
    private String cardOutlet;
    /**
     * A string even though the sample shows 0, so comparisons must use text such as "0".
     */
    private String network;

    /**
     * Not in the sample above. Its capitalised name means it is matched only by a "CardData" key.
     */
    private String CardData;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getCardAccountName() {
        return cardAccountName;
    }

    public void setCardAccountName(String cardAccountName) {
        this.cardAccountName = cardAccountName;
    }

    public String getCardOutlet() {
        return cardOutlet;
    }

    public void setCardOutlet(String cardOutlet) {
        this.cardOutlet = cardOutlet;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getCardData() {
        return CardData;
    }

    public void setCardData(String cardData) {
        CardData = cardData;
    }
}
