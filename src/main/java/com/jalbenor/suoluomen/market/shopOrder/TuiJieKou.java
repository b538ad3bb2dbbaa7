/*
 * Callback that hands over kuaidi, kuaidiDanhao and id strings in one call.
 */
package com.jalbenor.suoluomen.market.shopOrder;

public interface TuiJieKou {

    void passData(String kuaidi, String kuaidiDanhao, String id);
}
