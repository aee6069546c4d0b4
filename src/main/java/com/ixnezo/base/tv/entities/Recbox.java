/*
 * Serializable configuration for one box: a key, license, feature flags, club link, contact
 * details, branding and button definitions, six nullable bookmark definition ids and a video
 * quality value. Most fields have plain getters and setters. The kind of box, however, is decided
 * from the length of the key and not from the stored flags: isLiveCam and isAnalytics both read
 * getKey.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class Recbox implements Serializable {

    private long id;
    private String key;
    private boolean recieves_updates;
    private String license;
    private String parameters;
    private long club_id;
    private boolean tv;
    private String teamviewer_id;
    private String gmail;
    private String name;
    private String ansprechpartner;
    /**
     * Stored by setAnalytics and printed by toString; isAnalytics does not read it.
     */
    private boolean analytics;
    private boolean dvd;
    private boolean single_management;
    private boolean multi_management;
    private boolean spieler;
    private boolean priv;
    private String branding;
    private String buttondefinitions;
    /**
     * Boxed, so a slot without a definition reads as null. Only getters are declared for these six
     * slots.
     */
    private Long bookmarkDef1;
    private Long bookmarkDef2;
    private Long bookmarkDef3;
    private Long bookmarkDef4;
    private Long bookmarkDef5;
    private Long bookmarkDef6;
    /**
     * Primitive, so it reads 0 until one of the setters stores a value.
     */
    private long videoqual;




    public Long getBookmarkDef1() {
        return bookmarkDef1;
    }
    public Long getBookmarkDef2() {
        return bookmarkDef2;
    }
    public Long getBookmarkDef3() {
        return bookmarkDef3;
    }
    public Long getBookmarkDef4() {
        return bookmarkDef4;
    }
    public Long getBookmarkDef5() {
        return bookmarkDef5;
    }
    public Long getBookmarkDef6() {
        return bookmarkDef6;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isRecieves_updates() {
        return recieves_updates;
    }
    public void setRecieves_updates(boolean recieves_updates) {
        this.recieves_updates = recieves_updates;
    }
    public String getLicense() {
        return license;
    }
    public void setLicense(String license) {
        this.license = license;
    }
    public String getParameters() {
        return parameters;
    }
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
    public long getClub_id() {
        return club_id;
    }
    public void setClub_id(long club_id) {
        this.club_id = club_id;
    }
    public boolean isTv() {
        return tv;
    }
    public void setTv(boolean tv) {
        this.tv = tv;
    }
    public String getTeamviewer_id() {
        return teamviewer_id;
    }
    public void setTeamviewer_id(String teamviewer_id) {
        this.teamviewer_id = teamviewer_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAnsprechpartner() {
        return ansprechpartner;
    }
    public void setAnsprechpartner(String ansprechpartner) {
        this.ansprechpartner = ansprechpartner;
    }

    public void setAnalytics(boolean isanalytics) {
        this.analytics = isanalytics;
    }

    public boolean isDvd() {
        return dvd;
    }

    public void setDvd(boolean dvd) {
        this.dvd = dvd;
    }

    public boolean isSingle_management() {
        return single_management;
    }

    public void setSingle_management(boolean single_management) {
        this.single_management = single_management;
    }

    public boolean isMulti_management() {
        return multi_management;
    }

    public void setMulti_management(boolean multi_management) {
        this.multi_management = multi_management;
    }

    public boolean isSpieler() {
        return spieler;
    }

    public void setSpieler(boolean spieler) {
        this.spieler = spieler;
    }

    public boolean isPriv() {
        return priv;
    }

    public void setPriv(boolean priv) {
        this.priv = priv;
    }

    public String getBranding() {
        return branding;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public String getButtondefinitions() {
        return buttondefinitions;
    }

    public void setButtondefinitions(String buttondefinitions) {
        this.buttondefinitions = buttondefinitions;
    }

    public void setVideoqual(long videoqual) {
        this.videoqual=videoqual;
    }
    /**
     * Prints every field, including the key and license strings.
     */
    @Override
    public String toString() {
        return "Recbox{" +
            "id=" + id +
            ", key='" + key + '\'' +
            ", recieves_updates=" + recieves_updates +
            ", license='" + license + '\'' +
            ", parameters='" + parameters + '\'' +
            ", club_id=" + club_id +
            ", tv=" + tv +
            ", teamviewer_id='" + teamviewer_id + '\'' +
            ", gmail='" + gmail + '\'' +
            ", name='" + name + '\'' +
            ", ansprechpartner='" + ansprechpartner + '\'' +
            ", analytics=" + analytics +
            ", dvd=" + dvd +
            ", single_management=" + single_management +
            ", multi_management=" + multi_management +
            ", spieler=" + spieler +
            ", priv=" + priv +
            ", branding='" + branding + '\'' +
            ", buttondefinitions='" + buttondefinitions + '\'' +
            ", bookmarkDef1=" + bookmarkDef1 +
            ", bookmarkDef2=" + bookmarkDef2 +
            ", bookmarkDef3=" + bookmarkDef3 +
            ", bookmarkDef4=" + bookmarkDef4 +
            ", bookmarkDef5=" + bookmarkDef5 +
            ", bookmarkDef6=" + bookmarkDef6 +
            ", videoqual=" + videoqual +
            '}';
    }
    /**
     * Requires a non-null key, or the length call throws NullPointerException. Keys shorter than
     * 18 characters count as a live cam; a 12-character key, for example, gives true.
     */
    public boolean isLiveCam() {
        return getKey().length()<18;
    }
    /**
     * Also requires a non-null key. Only keys longer than 30 characters count, so a key of 18 to
     * 30 characters makes both isLiveCam and isAnalytics false; a 24-character key, for example,
     * matches neither. No key length makes both true.
     */
    public boolean isAnalytics() {
        return getKey().length()>30;
    }

    public String getGmail() {
        return gmail;
    }

    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public long getVideoqual() {
        return videoqual;
    }
    /**
     * Overload for a boxed value: passing null throws NullPointerException when it is unboxed. A
     * plain long argument resolves to the primitive overload instead.
     */
    public void setVideoqual(Long videoqual) {
        this.videoqual = videoqual;
    }
}
