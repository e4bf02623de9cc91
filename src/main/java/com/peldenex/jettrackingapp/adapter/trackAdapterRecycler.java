/*
 * Shows a mixed list of tracking records in one RecyclerView, choosing a layout and holder for
 * each item by its runtime class. getItemViewType maps each item's class to one of six type codes,
 * and onCreateViewHolder inflates the matching layout and wraps it in its holder. onBindViewHolder
 * then casts the item at that position back to its class and passes it to the holder's show
 * method, which copies the record's getters into text views. The holders are inner classes so that
 * TrackHolder can read the adapter's context to resolve colour resources.
 */
package com.peldenex.jettrackingapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldenex.jettrackingapp.R;
import com.peldenex.jettrackingapp.blue.CarrierInfo;
import com.peldenex.jettrackingapp.blue.CarrierTrackInfo;
import com.peldenex.jettrackingapp.blue.FlightInfo;
import com.peldenex.jettrackingapp.blue.FlightTrackInfo;
import com.peldenex.jettrackingapp.blue.InternalInfo;
import com.peldenex.jettrackingapp.blue.InternalTrackInfo;

import java.util.List;

public class trackAdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each
     * code pairs one item class with one layout and one holder, so changing a pairing means
     * changing all three methods.
     */
    private static final int TYPE_CARRIER = 1;
    private static final int TYPE_TRACK = 2;
    private static final int TYPE_FLIGHT = 3;
    private static final int TYPE_FLIGHTTRACK = 4;
    private static final int TYPE_INTERNAL = 5;
    private static final int TYPE_INTERNALTRACK = 6;
    /**
     * Items of any of the six record classes, in display order; the constructor keeps the caller's
     * list reference, so getItemCount and binding read whatever the list holds at that moment.
     */
    private List<Object> TrackingItemList;
    /**
     * Only TrackHolder uses this, to resolve status colours; inflation uses the parent's context
     * instead.
     */
    private Context context;


    public trackAdapterRecycler(Context context, List<Object> TrackingItemList) {
        this.context = context;
        this.TrackingItemList = TrackingItemList;
    }

    /**
     * Tests the item's class in a fixed order and returns the first match; for example, a
     * FlightInfo at any position yields TYPE_FLIGHT (3), and an object of none of the six classes
     * yields -1.
     */
    @Override
    public int getItemViewType(int position){

        if (TrackingItemList.get(position) instanceof CarrierInfo) {
            return TYPE_CARRIER;
        }

        else if (TrackingItemList.get(position) instanceof CarrierTrackInfo) {
            return TYPE_TRACK;
        } else if (TrackingItemList.get(position) instanceof FlightInfo) {
            return TYPE_FLIGHT;
        } else if (TrackingItemList.get(position) instanceof FlightTrackInfo) {
            return TYPE_FLIGHTTRACK;
        } else if (TrackingItemList.get(position) instanceof InternalInfo) {
            return TYPE_INTERNAL;
        } else if (TrackingItemList.get(position) instanceof InternalTrackInfo) {
            return TYPE_INTERNALTRACK;
        }

        else{
            return -1;
        }
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of this view type; inflating
     * with attachToRoot false lets the parent supply layout params while RecyclerView attaches the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Any viewType outside the six codes, such as the -1 from getItemViewType, matches no
        // case, so null is returned.
        switch (viewType){
            case TYPE_CARRIER:
                View viewCarrier = LayoutInflater.from(parent.getContext()).inflate(R.layout.carrierinfo, parent, false);
                viewHolder = new CarrierHolder(viewCarrier);

                break;

            case TYPE_TRACK:
                View viewTrack = LayoutInflater.from(parent.getContext()).inflate(R.layout.trackinfo, parent, false);
                viewHolder = new TrackHolder(viewTrack);

                break;

            case TYPE_FLIGHT:
                View viewFlight = LayoutInflater.from(parent.getContext()).inflate(R.layout.flightinfo, parent, false);
                viewHolder = new FlightHolder(viewFlight);

                break;

            case TYPE_FLIGHTTRACK:
                View viewFlightTrack = LayoutInflater.from(parent.getContext()).inflate(R.layout.flighttrackinfo, parent, false);
                viewHolder = new FlighTrackHolder(viewFlightTrack);

                break;

            case TYPE_INTERNAL:
                View viewInternal = LayoutInflater.from(parent.getContext()).inflate(R.layout.internalinfo, parent, false);
                viewHolder = new InternalHolder(viewInternal);

                break;


            case TYPE_INTERNALTRACK:
                View viewInternalTrack = LayoutInflater.from(parent.getContext()).inflate(R.layout.internaltrackinfo, parent, false);
                viewHolder = new InternalTrackHolder(viewInternalTrack);

                break;



        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the type fixed when the holder was created, so each cast below holds only
        // while the item at this position still has the class that getItemViewType paired with
        // that type.
        switch (holder.getItemViewType()){
            case TYPE_CARRIER:
                CarrierInfo carrierInfo = (CarrierInfo) TrackingItemList.get(position);

                CarrierHolder carrierHolder = (CarrierHolder) holder;
                carrierHolder.showCarrierHolder(carrierInfo);

                break;

            case TYPE_TRACK:
                CarrierTrackInfo carrierTrackInfo = (CarrierTrackInfo) TrackingItemList.get(position);

                TrackHolder trackHolder = (TrackHolder) holder;
                trackHolder.showtrackHolder(carrierTrackInfo);
                break;

            case TYPE_FLIGHT:
                FlightInfo flightInfo = (FlightInfo) TrackingItemList.get(position);

                FlightHolder flightHolder = (FlightHolder) holder;
                flightHolder.showFlightHolder(flightInfo);
                break;

            case TYPE_FLIGHTTRACK:
                FlightTrackInfo flightTrackInfo= (FlightTrackInfo) TrackingItemList.get(position);

                FlighTrackHolder flighTrackHolder = (FlighTrackHolder) holder;
                flighTrackHolder.showFlighTrackHolder(flightTrackInfo);
                break;

            case TYPE_INTERNAL:
                InternalInfo internalInfo = (InternalInfo) TrackingItemList.get(position);

                InternalHolder internalHolder = (InternalHolder) holder;
                internalHolder.showInternalHolder(internalInfo);
                break;

            case TYPE_INTERNALTRACK:
                InternalTrackInfo internalTrackInfo = (InternalTrackInfo) TrackingItemList.get(position);

                InternalTrackHolder internalTrackHolder = (InternalTrackHolder) holder;
                internalTrackHolder.showInternalTrackHolder(internalTrackInfo);
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Reads the size from the shared list on every call rather than from a stored count.
        return TrackingItemList.size();
    }

    /**
     * Binds one InternalTrackInfo: the status name, time and description text, plus a card colour
     * taken from the record itself rather than from a resource.
     */
    public class InternalTrackHolder extends RecyclerView.ViewHolder {

        TextView textViewnama_status_tracking, textViewtime_internal_tracking,
                textViewdescription_internal_tracking;
        CardView cardView;

        public InternalTrackHolder(View itemView) {

            super(itemView);

            // Views are looked up once when the holder is created, so each later bind only writes
            // values.
            textViewnama_status_tracking = itemView.findViewById(R.id.nama_status_tracking);
            textViewtime_internal_tracking = itemView.findViewById(R.id.time_internal_tracking);
            textViewdescription_internal_tracking = itemView.findViewById(R.id.description_internal_tracking);
            cardView = itemView.findViewById(R.id.cardviewinternaltrackinfo);

        }

        public void showInternalTrackHolder(InternalTrackInfo internalTrackInfo){

            textViewnama_status_tracking.setText(internalTrackInfo.getNama_status_tracking());
            textViewtime_internal_tracking.setText(internalTrackInfo.getTime_internal_tracking());
            textViewdescription_internal_tracking.setText(internalTrackInfo.getDescription_internal_tracking());
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and a few colour
            // names, and throws IllegalArgumentException for anything else, so a malformed colour
            // value makes binding fail.
            cardView.setCardBackgroundColor(Color.parseColor(internalTrackInfo.getColor_status_tracking()));

        }

    }

    /**
     * Shows only the record's type text; its cardView is looked up but never written in the shown
     * code.
     */
    public class InternalHolder extends RecyclerView.ViewHolder {

        TextView textViewtype;
        CardView cardView;

        public InternalHolder(View itemView) {

            super(itemView);

            textViewtype = itemView.findViewById(R.id.type);

            cardView = itemView.findViewById(R.id.cardviewflighttrackinfo);

        }

        public void showInternalHolder(InternalInfo internalInfo){

            textViewtype.setText(internalInfo.getType());

        }

    }

    /**
     * Binds one FlightTrackInfo entry: plan and actual dates, station, event and flight number.
     */
    public class FlighTrackHolder extends RecyclerView.ViewHolder {

        TextView textViewPlanDate, textViewActualDate, textViewStation, textViewEvent, textViewStatus, textViewFlightNumber;
        CardView cardView;

        public FlighTrackHolder(View itemView) {

            super(itemView);

            textViewPlanDate = itemView.findViewById(R.id.plan_date);
            textViewActualDate = itemView.findViewById(R.id.actual_date);
            textViewStation = itemView.findViewById(R.id.station);
            textViewEvent = itemView.findViewById(R.id.event);
            textViewFlightNumber = itemView.findViewById(R.id.flight_number);

            cardView = itemView.findViewById(R.id.cardviewflighttrackinfo);

        }

        public void showFlighTrackHolder(FlightTrackInfo flightTrackInfo){

            textViewPlanDate.setText(flightTrackInfo.getPlan_date());
            textViewActualDate.setText(flightTrackInfo.getActual_date());
            textViewStation.setText(flightTrackInfo.getStation());
            textViewEvent.setText(flightTrackInfo.getEvent());
            textViewFlightNumber.setText(flightTrackInfo.getFlight_number());

        }

    }

    /**
     * Binds a FlightInfo into the flightinfo layout; showFlightHolder sets seven of the ten views
     * looked up in the constructor.
     */
    public class FlightHolder extends RecyclerView.ViewHolder {

        TextView textViewway_bill, textViewexternal_tracking_number, textViewstatus, textViewcarrier_code, textVieworiginal_country,
                textViewdestination_country, textViewType, textViewStatusNumber, textViewPiece, textViewWeight;

        public FlightHolder(View itemView) {

            super(itemView);

            textViewway_bill = itemView.findViewById(R.id.way_bill);
            textViewexternal_tracking_number = itemView.findViewById(R.id.external_tracking_number);
            textViewstatus = itemView.findViewById(R.id.status);
            textViewcarrier_code = itemView.findViewById(R.id.carrier_code);
            textVieworiginal_country = itemView.findViewById(R.id.original_country);
            textViewdestination_country = itemView.findViewById(R.id.destination_country);
            textViewType = itemView.findViewById(R.id.type);
            textViewStatusNumber = itemView.findViewById(R.id.status_number);
            textViewPiece = itemView.findViewById(R.id.piece);
            textViewWeight = itemView.findViewById(R.id.weight);

        }

        public void showFlightHolder(FlightInfo flightInfo){

            textViewway_bill.setText(flightInfo.getWay_bill());
            textViewexternal_tracking_number.setText(flightInfo.getExternal_tracking_number());
            textViewstatus.setText(flightInfo.getStatus_number());
            textViewType.setText(flightInfo.getType());
            textViewStatusNumber.setText(flightInfo.getStatus_number());
            textViewPiece.setText(flightInfo.getPiece());
            textViewWeight.setText(flightInfo.getWeight());

        }

    }

    /**
     * Binds one carrier checkpoint (date, status description, details and checkpoint status) and
     * tints the card according to that status.
     */
    public class TrackHolder extends RecyclerView.ViewHolder {

        TextView textViewDate, textViewStatusDescription, textViewDetails, textViewcheckpoint_status;
        CardView cardView;

        public TrackHolder(View itemView) {

            super(itemView);

            textViewDate = itemView.findViewById(R.id.Date);
            textViewStatusDescription = itemView.findViewById(R.id.StatusDescription);
            textViewDetails = itemView.findViewById(R.id.Details);
            textViewcheckpoint_status = itemView.findViewById(R.id.checkpoint_status);
            cardView = itemView.findViewById(R.id.cardviewtrackinfo);

        }

        public void showtrackHolder(CarrierTrackInfo carrierTrackInfo){

            textViewDate.setText(carrierTrackInfo.getDate());
            textViewStatusDescription.setText(carrierTrackInfo.getStatusDescription());
            textViewDetails.setText(carrierTrackInfo.getDetails());
            textViewcheckpoint_status.setText(carrierTrackInfo.getCheckpoint_status());

            // Matches are exact and case-sensitive: "transit", "pickup" and "delivered" select
            // colorTransit, colorPickup and colorDelivered, while "Delivered" or any other value
            // matches none, and the card background is then not set here.
            if (carrierTrackInfo.getCheckpoint_status().equals("transit")) {

                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorTransit));

            }
            else if (carrierTrackInfo.getCheckpoint_status().equals("pickup")) {

                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPickup));

            }
            else if (carrierTrackInfo.getCheckpoint_status().equals("delivered")) {

                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorDelivered));

            }

        }

    }

    /**
     * Binds the header of a carrier shipment: way bill, external tracking number, status, carrier
     * code and the origin and destination countries.
     */
    public class CarrierHolder extends RecyclerView.ViewHolder
    {

        TextView textViewway_bill, textViewexternal_tracking_number, textViewstatus, textViewcarrier_code,
                textVieworiginal_country,textViewdestination_country;

        public CarrierHolder(View itemView) {

            super(itemView);

            textViewway_bill = itemView.findViewById(R.id.way_bill);
            textViewexternal_tracking_number = itemView.findViewById(R.id.external_tracking_number);
            textViewstatus = itemView.findViewById(R.id.status);
            textViewcarrier_code = itemView.findViewById(R.id.carrier_code);
            textVieworiginal_country = itemView.findViewById(R.id.original_country);
            textViewdestination_country = itemView.findViewById(R.id.destination_country);
        }

        public void showCarrierHolder(CarrierInfo carrierInfo){
            textViewway_bill.setText(carrierInfo.getWay_bill());
            textViewexternal_tracking_number.setText(carrierInfo.getExternal_tracking_number());
            textViewstatus.setText(carrierInfo.getStatus());
            textViewcarrier_code.setText(carrierInfo.getCarrier_code());
            // Countries get a prefix, so an origin of "ID" shows as "From: ID"; a null country
            // shows as "From: null" because string concatenation renders null that way.
            textVieworiginal_country.setText("From: " + carrierInfo.getOriginal_country());
            textViewdestination_country.setText("To: " + carrierInfo.getDestination_country());

        }

    }




}
