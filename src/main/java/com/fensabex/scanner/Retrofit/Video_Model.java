/*
 * Gson model for one video entry. Each field is filled from the JSON key named in its
 * @SerializedName, so a Java field can be renamed without affecting parsing, but the annotation
 * string must match the server key. Every field is held as a String, including the numeric-looking
 * ones, so callers must parse those values themselves and handle null or non-numeric input.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

public class Video_Model {

    @SerializedName("video_resolution")
    private String video_resolution;
    @SerializedName("watermark")
    private String watermark;
    @SerializedName("thumbnail_url")
    private String thumbnail_url;
    /**
     * Width and height arrive as text. Parsing them with Integer.parseInt throws on an empty,
     * missing or non-numeric value.
     */
    @SerializedName("image_width")
    private String image_width;
    @SerializedName("image_height")
    private String image_height;
    /**
     * zoom_start, zoom_duration and starting_point are also strings, and this class does not fix
     * their units.
     */
    @SerializedName("zoom_start")
    private String zoom_start;
    @SerializedName("zoom_duration")
    private String zoom_duration;
    @SerializedName("starting_point")
    private String starting_point;
    /**
     * url and thumbnail_url are stored exactly as received, without any checking.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;

    public String getVideo_resolution() {
        return video_resolution;
    }

    public void setVideo_resolution(String video_resolution) {
        this.video_resolution = video_resolution;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getZoom_start() {
        return zoom_start;
    }

    public void setZoom_start(String zoom_start) {
        this.zoom_start = zoom_start;
    }

    public String getZoom_duration() {
        return zoom_duration;
    }

    public void setZoom_duration(String zoom_duration) {
        this.zoom_duration = zoom_duration;
    }

    public String getStarting_point() {
        return starting_point;
    }

    public void setStarting_point(String starting_point) {
        this.starting_point = starting_point;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
