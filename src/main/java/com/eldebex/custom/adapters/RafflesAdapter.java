/*
 * Lists raffles through ItemsWithAdAdapter and picks one row layout for the whole list at
 * construction: ActiveRaffleViewHolder with item_active_raffle when active, otherwise
 * EndedRaffleViewHolder with item_ended_raffle.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.ActiveRaffleViewHolder;
import com.eldebex.custom.adapters.viewholders.EndedRaffleViewHolder;
import com.eldebex.custom.adapters.viewholders.ItemViewHolder;
import com.eldebex.custom.models.Raffle;

import java.util.List;

public class RafflesAdapter extends ItemsWithAdAdapter<Raffle> {

    /**
     * Fixed at construction, so every row this adapter creates uses the same holder kind and one
     * list never mixes the two layouts.
     */
    private boolean activeRaffles;

    public RafflesAdapter(List<Raffle> items, OnItemClickListener<Raffle> onItemClickListener, boolean isActive, String adUnitId) {
        super(items, onItemClickListener, adUnitId);
        activeRaffles = isActive;
    }

    @Override
    protected ItemViewHolder getViewHolder(ViewGroup parent) {
        if (activeRaffles) return new ActiveRaffleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_raffle, parent, false));
        else return new EndedRaffleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ended_raffle, parent, false));
    }
}
