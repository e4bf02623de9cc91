/*
 * Holds one internal tracking step as strings: color_status_tracking, a status name, a description
 * and a time, each read and replaced through getters and setters.
 */
package com.peldenex.jettrackingapp.blue;

public class InternalTrackInfo  {
    String color_status_tracking="E1F5FE";
    String nama_status_tracking="PICKUP";
    String description_internal_tracking="SUB TO JEMBER";
    String time_internal_tracking="2019-09-08 04:27:14";

    public InternalTrackInfo(){

    }
    /**
     * Sets only name, description and time, so color_status_tracking keeps its field default, as
     * every field does under the no-argument constructor.
     */
    public InternalTrackInfo(String nama_status_tracking, String description_internal_tracking, String time_internal_tracking) {
        this.nama_status_tracking = nama_status_tracking;
        this.description_internal_tracking = description_internal_tracking;
        this.time_internal_tracking = time_internal_tracking;
    }
    public String getNama_status_tracking() {
        return nama_status_tracking;
    }

    public void setNama_status_tracking(String nama_status_tracking) {
        this.nama_status_tracking = nama_status_tracking;
    }

    public String getDescription_internal_tracking() {
        return description_internal_tracking;
    }

    public void setDescription_internal_tracking(String description_internal_tracking) {
        this.description_internal_tracking = description_internal_tracking;
    }

    public String getTime_internal_tracking() {
        return time_internal_tracking;
    }

    public void setTime_internal_tracking(String time_internal_tracking) {
        this.time_internal_tracking = time_internal_tracking;
    }

    public String getColor_status_tracking() {
        // Adds a leading hash on every read, so the stored value must omit it: storing E1F5FE
        // returns #E1F5FE, while storing #E1F5FE would return ##E1F5FE.
        return "#"+color_status_tracking;
    }

    public void setColor_status_tracking(String color_status_tracking) {
        this.color_status_tracking = color_status_tracking;
    }

}
