package com.garritia.drigue.assiyeye.Societe;

import android.view.View;

/**
 * Cette interface permet d'avoir l'item du recyclerView sur lequel on a cliqué
 */

public interface ItemClickListener {
    /**
     * position is the holder's layout position at the moment of the click.
     */
    void onItemClick(View view,int position);
}
