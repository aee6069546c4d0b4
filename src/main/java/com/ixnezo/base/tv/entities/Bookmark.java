/*
 * Holds one bookmark definition: its id, label, the lengths before and after the mark, color,
 * flags and a score count, plus mutable team scores and a tri-state no-team flag. Several getters
 * are aliases over the same fields (getTyp and getIdnum, getDesc and getName, getVorlaufZeit and
 * getVorlauf), and getSchnittDanach derives a value from nachlauf. equals and hashCode cover every
 * field, so two instances match only when all values agree.
 */
package com.ixnezo.base.tv.entities;

public class Bookmark {
    private int teamActionScore;
    private int teamOtherScore;
    /**
     * Boxed so it can be unset; isNoTeam reads null as false, while getNoTeam and equals keep it
     * as null.
     */
    private Boolean noTeam;

    /**
     * Added to nachlauf by getSchnittDanach, so it is in the same unit as nachlauf.
     */
    public static final int SCHNITT_DANACH_DELAY = 2000;
    /**
     * The only constructor always assigns this field, so the initial 1 is replaced by whatever the
     * caller passes.
     */
    private long scorecount=1;

    private long idnum;
    private String name;
    private long vorlauf;
    private long nachlauf;
    private boolean jawoitv;
    private String color;
    private boolean countable;
    public void setColorHex(String colorhex) {
        this.color=colorhex;
    }
    public long getNachlaufZeit() {
        return nachlauf;
    }
    public long getSchnittDanach() {
        // Example: nachlauf 5000 gives 7000. Because setNachlauf changes the base, the result
        // follows the latest setter call.
        return getNachlaufZeit()+SCHNITT_DANACH_DELAY;
    }
    public long getTyp() {
        return idnum;
    }
    public long getVorlaufZeit() {
        return vorlauf;
    }
    public String getDesc() {
        return name;
    }
    public String getColorHex() {
        return color;
    }

    public boolean isCountable() {
        return countable;
    }
    /**
     * All definition fields come from arguments. teamActionScore and teamOtherScore start at 0 and
     * noTeam at null until their setters run.
     */
    public Bookmark(long idnum, String name, long vorlauf, long nachlauf, boolean jawoitv, String color, boolean countable, long scorecount) {
        this.idnum = idnum;
        this.name = name;
        this.vorlauf = vorlauf;
        this.nachlauf = nachlauf;
        this.jawoitv=jawoitv;
        this.color=color;
        this.countable=countable;
        this.scorecount=scorecount;
    }
    public void setVorlauf(long vorlauf) {
        this.vorlauf = vorlauf;
    }
    public void setNachlauf(long nachlauf) {
        this.nachlauf = nachlauf;
    }
    public void setTeamActionScore(int teamActionScore) {
        this.teamActionScore = teamActionScore;
    }
    public int getTeamActionScore() {
        return teamActionScore;
    }
    public void setTeamOtherScore(int teamOtherScore) {
        this.teamOtherScore = teamOtherScore;
    }
    public int getTeamOtherScore() {
        return teamOtherScore;
    }
    public boolean isNoTeam() {
        
        // Unboxes without risk: null and Boolean.FALSE both give false, and only Boolean.TRUE
        // gives true.
        return (noTeam==null)?false:noTeam;
    }
    public void setNoTeam(Boolean noTeam) {
        this.noTeam = noTeam;
    }
    public Boolean getNoTeam() {
        return noTeam;
    }
    public long getIdnum() {
        return idnum;
    }
    public String getName() {
        return name;
    }
    public long getVorlauf() {
        return vorlauf;
    }
    public long getNachlauf() {
        return nachlauf;
    }
    public boolean isJawoitv() {
        return jawoitv;
    }
    public String getColor() {
        return color;
    }
    public long getScoreCount() {
        return scorecount;
    }
    /**
     * Compares every field, the mutable ones included, so changing the scores, vorlauf, nachlauf,
     * color or noTeam changes equality.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Bookmark that = (Bookmark) o;

        if (teamActionScore != that.teamActionScore) return false;
        if (teamOtherScore != that.teamOtherScore) return false;
        if (scorecount != that.scorecount) return false;
        if (idnum != that.idnum) return false;
        if (vorlauf != that.vorlauf) return false;
        if (nachlauf != that.nachlauf) return false;
        if (jawoitv != that.jawoitv) return false;
        if (countable != that.countable) return false;
        // Null-aware comparison: two nulls count as equal, but null against a value does not.
        if (noTeam != null ? !noTeam.equals(that.noTeam) : that.noTeam != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return color != null ? color.equals(that.color) : that.color == null;

    }

    /**
     * Built from the same fields as equals with the usual multiply-by-31 fold. Each long field is
     * folded by xoring its high and low 32 bits. A Bookmark changed through a setter after being
     * put into a hash-based set or map gets a new hash and may no longer be found there.
     */
    @Override
    public int hashCode() {
        int result = teamActionScore;
        result = 31 * result + teamOtherScore;
        result = 31 * result + (noTeam != null ? noTeam.hashCode() : 0);
        result = 31 * result + (int) (scorecount ^ (scorecount >>> 32));
        result = 31 * result + (int) (idnum ^ (idnum >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (vorlauf ^ (vorlauf >>> 32));
        result = 31 * result + (int) (nachlauf ^ (nachlauf >>> 32));
        result = 31 * result + (jawoitv ? 1 : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (countable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Bookmark{" +
            "teamActionScore=" + teamActionScore +
            ", teamOtherScore=" + teamOtherScore +
            ", noTeam=" + noTeam +
            ", scoreCount=" + scorecount +
            ", idnum=" + idnum +
            ", name='" + name + '\'' +
            ", vorlauf=" + vorlauf +
            ", nachlauf=" + nachlauf +
            ", jawoitv=" + jawoitv +
            ", color='" + color + '\'' +
            ", countable=" + countable +
            '}';
    }
}
