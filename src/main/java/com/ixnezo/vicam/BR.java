/*
 * Gives each bindable property or layout variable name a fixed integer ID. Binding classes use
 * these IDs to tell which property of an observed object changed and which variable a setVariable
 * call targets. _all is fixed at 0, and the other names follow in case-sensitive sorted order, so
 * adding a name renumbers every name after it. Each field is a static final int with a literal
 * initializer, which makes it a compile-time constant. That lets it serve as a switch case label,
 * but it is also copied into each class that reads it, so a changed value only reaches classes
 * recompiled against it.
 */
package com.ixnezo.vicam;

public class BR {
  /**
   * _all is the field ID that means the whole observed object changed rather than one named
   * property; the onFieldChange handlers below mark the entire object dirty when they receive it.
   */
  public static final int _all = 0;

  public static final int antibandingEnabled = 1;

  public static final int appVersion = 2;

  public static final int audioBitRateEnabled = 3;

  public static final int availableAntibanding = 4;

  public static final int availableAudioBitrates = 5;

  public static final int availableExposureCompensation = 6;

  public static final int availableFocusAreas = 7;

  public static final int availableFocusModes = 8;

  public static final int availableResolutions = 9;

  public static final int availableSceneModes = 10;

  public static final int availableVideoBitrates = 11;

  public static final int availableVideoFrameRates = 12;

  public static final int availableVideoStabilization = 13;

  public static final int busy = 14;

  public static final int cameraName = 15;

  /**
   * clubItem is the only variable ID ClubItemBinding.setVariable accepts; any other ID there
   * returns false and changes nothing.
   */
  public static final int clubItem = 16;

  public static final int currentMinute = 17;

  public static final int currentSecond = 18;

  public static final int descDate = 19;

  public static final int descDur = 20;

  public static final int descHead = 21;

  /**
   * possibleTeams, filteredClubs and stepText arrive as field IDs from the view model observed by
   * ChooseTeamAgainstAllBinding, and each one dirties only the views that depend on that property.
   */
  public static final int description = 22;

  public static final int exposureCompensationEnabled = 23;

  public static final int farZoomText = 24;

  public static final int filter = 25;

  public static final int filteredClubs = 26;

  public static final int firstHalf = 27;

  public static final int halfBreak = 28;

  public static final int infoViewModel = 29;

  public static final int internetSpeed = 30;

  public static final int internetSpeedDrawable = 31;

  public static final int interviewCenterView = 32;

  public static final int interviewCenterViewModel = 33;

  public static final int interviewControlFrag = 34;

  public static final int interviewEditorViewModel = 35;

  public static final int interviewItems = 36;

  public static final int interviewQueueItem = 37;

  public static final int interviewViewModel = 38;

  public static final int interviewViewState = 39;

  public static final int isSynced = 40;

  public static final int itemSelected = 41;

  public static final int lastSynced = 42;

  public static final int loading = 43;

  public static final int messages = 44;

  public static final int minute = 45;

  /**
   * name and selected are the two ClubViewModel property IDs ClubItemBinding reacts to
   * individually, refreshing only the text or only the background.
   */
  public static final int name = 46;

  public static final int nearZoomText = 47;

  public static final int percentage = 48;

  public static final int possibleTeams = 49;

  public static final int recordViewModel = 50;

  public static final int recordingDone = 51;

  public static final int selected = 52;

  public static final int stepText = 53;

  public static final int supportedFocusAreasEnabled = 54;

  public static final int supportedFocusModesEnabled = 55;

  public static final int supportedResolutionsEnabled = 56;

  public static final int supportedSceneModesEnabled = 57;

  public static final int syncRequiredFromMessages = 58;

  public static final int teamAwayName = 59;

  public static final int teamHomeName = 60;

  public static final int teamItem = 61;

  public static final int thumbnail = 62;

  public static final int titleText = 63;

  public static final int todayVideoViews = 64;

  public static final int totalVideoViews = 65;

  public static final int unfinishedGame = 66;

  public static final int uploadItems = 67;

  public static final int uploadPossible = 68;

  public static final int uploadQueueItem = 69;

  public static final int uploadView = 70;

  public static final int uploadViewModel = 71;

  public static final int videoBitRateEnabled = 72;

  public static final int videoCount = 73;

  public static final int videoFrameRateEnabled = 74;

  public static final int videoStabilizationEnabled = 75;

  public static final int videoURL = 76;

  /**
   * videoUrl and videoURL are distinct IDs because names compare case-sensitively, so a switch on
   * one never matches the other.
   */
  public static final int videoUrl = 77;

  public static final int videosInQueue = 78;

  /**
   * viewModel is the only variable ID ChooseTeamAgainstAllBinding.setVariable accepts.
   */
  public static final int viewModel = 79;

  public static final int zoomNear = 80;

  public static final int zoomViewModel = 81;
}
