/*
 * Binds single items through trackAdapterRecycler and reads the resulting rows with RunApp.texts.
 * It covers header items getting their own row layouts and courier cards being coloured by
 * checkpoint status.
 */
package com.peldenex.jettrackingapp.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldenex.jettrackingapp.R;
import com.peldenex.jettrackingapp.RunApp;
import com.peldenex.jettrackingapp.blue.CarrierInfo;
import com.peldenex.jettrackingapp.blue.CarrierTrackInfo;
import com.peldenex.jettrackingapp.blue.FlightInfo;
import com.peldenex.jettrackingapp.blue.InternalInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackAdapterRecyclerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new adapter for every row. It creates the holder for the view type at that
     * position, with a FrameLayout as parent, and binds it as the RecyclerView would.
     */
    private View row(List<Object> items, int position) {
        trackAdapterRecycler adapter = new trackAdapterRecycler(context, items);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void headerItemsGetTheirOwnRows() {
        // The header objects use their no-argument defaults, so the expected texts are their field
        // initial values, such as FlightInfo's.
        List<Object> items = Arrays.asList(new CarrierInfo(), new FlightInfo(), new InternalInfo());

        assertEquals(Arrays.asList("03233AEX0443", "6102261325", "delivered", "dhl", "From: Singapore", "To: United Kingdom"),
                RunApp.texts(row(items, 0)));
        // The empty strings are TextViews in the flight header row that binding leaves blank.
        assertEquals(Arrays.asList("03233AEX0443", "618-12345675", "3", "", "", "", "flight", "3", "2", "12.5"),
                RunApp.texts(row(items, 1)));
        assertEquals("internal", RunApp.texts(row(items, 2)).get(0));
    }

    @Test
    public void courierCardIsColouredByItsCheckpointStatus() {
        List<Object> items = new ArrayList<>();
        // Positions 0, 1 and 2 hold transit, pickup and delivered, matching the colour resources
        // at the same index below.
        for (String status : new String[] {"transit", "pickup", "delivered"}) {
            CarrierTrackInfo info = new CarrierTrackInfo();
            info.setCheckpoint_status(status);
            items.add(info);
        }
        int[] colours = {R.color.colorTransit, R.color.colorPickup, R.color.colorDelivered};
        for (int i = 0; i < colours.length; i++) {
            CardView card = (CardView) row(items, i);
            // Compares resolved colour ints, so the check follows the colour resources rather than
            // fixed values.
            assertEquals(ContextCompat.getColor(context, colours[i]), card.getCardBackgroundColor().getDefaultColor());
        }
    }
}
