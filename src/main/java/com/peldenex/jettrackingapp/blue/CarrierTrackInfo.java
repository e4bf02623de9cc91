/*
 * Holds one carrier checkpoint as four strings (a timestamp, a status description, location
 * details and a checkpoint status), each exposed through a getter and setter.
 */
package com.peldenex.jettrackingapp.blue;

public class CarrierTrackInfo {
    /**
     * The timestamp is kept as text and never parsed, so setDate accepts any string, including
     * null or a differently formatted date.
     */
    String Date = "2019-08-27 08:53:00";
    String StatusDescription = "Arrived at Delivery Facility in  DOCKLANDS - UK";
    String Details = "DOCKLANDS - UK";
    String checkpoint_status = "pickup";

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.StatusDescription = statusDescription;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        this.Details = details;
    }

    public String getCheckpoint_status() {
        return checkpoint_status;
    }

    public void setCheckpoint_status(String checkpoint_status) {
        this.checkpoint_status = checkpoint_status;
    }
}
