/*
 * Holds one flight checkpoint as plain string fields, each stored as given by its setter. Nothing
 * is parsed or checked, so dates, piece count and weight stay as the text supplied.
 */
package com.peldenex.jettrackingapp.blue;

public class FlightTrackInfo {
    /**
     * These fields are package-private, so classes in the blue package can assign them directly
     * without going through the setters.
     */
    String plan_date;
    String actual_date;
    String event;
    String station;
    String flight_number;
    String status;
    String piece;
    String weight;

    public String getPlan_date() {
        return plan_date;
    }

    public void setPlan_date(String plan_date) {
        this.plan_date = plan_date;
    }

    public String getActual_date() {
        return actual_date;
    }

    public void setActual_date(String actual_date) {
        this.actual_date = actual_date;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
