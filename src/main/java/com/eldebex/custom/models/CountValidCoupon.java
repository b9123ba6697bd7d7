package com.eldebex.custom.models;

/**
 * The user's progress towards a gift: how many valid coupons were used and whether the server
 * has triggered the gift. Progress is shown in levels of three.
 */
public class CountValidCoupon {
    private static final int LEVELS = 3;
    private int count;
    private boolean hasTrigger;

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasTrigger(boolean hasTrigger) {
        this.hasTrigger = hasTrigger;
    }

    public boolean hasAGift() {
        return hasTrigger;
    }

    /**
     * The step within the current level of three, from 0 to 2.
     */
    public int levelToShow() {
        return count % LEVELS;
    }

    /**
     * An order of the count response, with its coupon when the server sends one.
     */
    public static class OrderCoupon {
        private int id;
        private String pin;
        private String type;
        private int cupon_id;
        private int user_id;
        private Coupon cupon;

        public void setId(int id) {
            this.id = id;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCupon_id(int cupon_id) {
            this.cupon_id = cupon_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setCupon(Coupon cupon) {
            this.cupon = cupon;
        }
    }
}
