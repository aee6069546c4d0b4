/*
 * Turns layout resource ids and view tags into generated data-binding objects, and
 * binding-property ids into property names. getLayoutId maps a tag string to one of the same
 * layout constants that getDataBinder switches on, so a tag can be resolved to an id and then to
 * the binding class for that layout. convertBrIdToString is separate: it indexes a fixed name
 * table held in a nested class. Each lookup signals "not found" with a sentinel: 0 for layouts and
 * null for bindings and names.
 */
package android.databinding;

import android.view.View;

import com.ixnezo.vicam.databinding.CameraConfigurationViewBinding;
import com.ixnezo.vicam.databinding.ChooseTeamAgainstAllBinding;
import com.ixnezo.vicam.databinding.ClubItemBinding;
import com.ixnezo.vicam.databinding.InfoViewBinding;
import com.ixnezo.vicam.databinding.InterviewBinding;
import com.ixnezo.vicam.databinding.InterviewCenterQueueBinding;
import com.ixnezo.vicam.databinding.InterviewCenterQueueItemBinding;
import com.ixnezo.vicam.databinding.InterviewEditorBinding;
import com.ixnezo.vicam.databinding.PauseScreenBinding;
import com.ixnezo.vicam.databinding.RecordBinding;
import com.ixnezo.vicam.databinding.TeamItemBinding;
import com.ixnezo.vicam.databinding.UnfinishedGameItemBinding;
import com.ixnezo.vicam.databinding.UnfinishedGamesBinding;
import com.ixnezo.vicam.databinding.UploadQueueBinding;
import com.ixnezo.vicam.databinding.UploadQueueItemBinding;
import com.ixnezo.vicam.databinding.ZoomBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id and lets that class's static bind attach to the given
   * view with the supplied component. Each supported layout gets a fresh binding object per call.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Stays null on every path that reaches the end, because each matching case returns directly.
    ViewDataBinding result = null;
    switch(layoutId) {
                // Each case pairs one layout constant with the binding class for that layout;
                // adding a layout means adding a case here and a matching tag case in getLayoutId.
                case com.ixnezo.vicam.R.layout.camera_configuration_view:
                    return CameraConfigurationViewBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.choose_team_against_all:
                    return ChooseTeamAgainstAllBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.club_item:
                    return ClubItemBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.info_view:
                    return InfoViewBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.interview:
                    return InterviewBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.interview_center_queue:
                    return InterviewCenterQueueBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.interview_center_queue_item:
                    return InterviewCenterQueueItemBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.interview_editor:
                    return InterviewEditorBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.pause_screen:
                    return PauseScreenBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.record:
                    return RecordBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.team_item:
                    return TeamItemBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.unfinished_game_item:
                    return UnfinishedGameItemBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.unfinished_games:
                    return UnfinishedGamesBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.upload_queue:
                    return UploadQueueBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.upload_queue_item:
                    return UploadQueueItemBinding.bind(view, bindingComponent);
                case com.ixnezo.vicam.R.layout.zoom:
                    return ZoomBinding.bind(view, bindingComponent);
        }
    // Reached only for a layout id with no case, so unknown layouts yield null rather than an
    // exception.
    return result;
  }

  /**
   * Returns null for any input, so no layout here is bound from an array of root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Expects tags shaped like "layout/<name>_0" and answers with the matching layout constant, or 0
   * when nothing matches.
   */
  int getLayoutId(String tag) {
    // A null tag is answered with 0 before hashCode is called, which would otherwise throw.
    if (tag == null) {
      return 0;
    }
    // The switch first narrows on String.hashCode, then each case confirms with equals, since two
    // different strings can share a hash.
    final int code = tag.hashCode();
    switch(code) {
          // Example: "layout/zoom_0" reaches the zoom case and returns R.layout.zoom, while
          // "layout/zoom_1" either hits no case or fails the equals check, and so ends at 0.
          case -794043404: {
                if(tag.equals("layout/camera_configuration_view_0")) {
                    return com.ixnezo.vicam.R.layout.camera_configuration_view;
                }
                // On a hash match with different text, break leaves the switch so the method falls
                // to its final return of 0.
                break;
            }
          case -585263307: {
                if(tag.equals("layout/choose_team_against_all_0")) {
                    return com.ixnezo.vicam.R.layout.choose_team_against_all;
                }
                break;
            }
          case 1332524616: {
                if(tag.equals("layout/club_item_0")) {
                    return com.ixnezo.vicam.R.layout.club_item;
                }
                break;
            }
          case 1633464930: {
                if(tag.equals("layout/info_view_0")) {
                    return com.ixnezo.vicam.R.layout.info_view;
                }
                break;
            }
          case 1533372813: {
                if(tag.equals("layout/interview_0")) {
                    return com.ixnezo.vicam.R.layout.interview;
                }
                break;
            }
          case 1769728091: {
                if(tag.equals("layout/interview_center_queue_0")) {
                    return com.ixnezo.vicam.R.layout.interview_center_queue;
                }
                break;
            }
          case 852789433: {
                if(tag.equals("layout/interview_center_queue_item_0")) {
                    return com.ixnezo.vicam.R.layout.interview_center_queue_item;
                }
                break;
            }
          case 1891191265: {
                if(tag.equals("layout/interview_editor_0")) {
                    return com.ixnezo.vicam.R.layout.interview_editor;
                }
                break;
            }
          case -32026933: {
                if(tag.equals("layout/pause_screen_0")) {
                    return com.ixnezo.vicam.R.layout.pause_screen;
                }
                break;
            }
          case 1447623943: {
                if(tag.equals("layout/record_0")) {
                    return com.ixnezo.vicam.R.layout.record;
                }
                break;
            }
          case 1710145217: {
                if(tag.equals("layout/team_item_0")) {
                    return com.ixnezo.vicam.R.layout.team_item;
                }
                break;
            }
          case -902967486: {
                if(tag.equals("layout/unfinished_game_item_0")) {
                    return com.ixnezo.vicam.R.layout.unfinished_game_item;
                }
                break;
            }
          case -99784957: {
                if(tag.equals("layout/unfinished_games_0")) {
                    return com.ixnezo.vicam.R.layout.unfinished_games;
                }
                break;
            }
          case -1466051127: {
                if(tag.equals("layout/upload_queue_0")) {
                    return com.ixnezo.vicam.R.layout.upload_queue;
                }
                break;
            }
          case 1754517515: {
                if(tag.equals("layout/upload_queue_item_0")) {
                    return com.ixnezo.vicam.R.layout.upload_queue_item;
                }
                break;
            }
          case 932866377: {
                if(tag.equals("layout/zoom_0")) {
                    return com.ixnezo.vicam.R.layout.zoom;
                }
                break;
            }
        }
    // 0 serves as the no-match result for any tag that is not listed, including a tag with the
    // right name but another suffix.
    return 0;
  }

  /**
   * Uses the id directly as an array index: id 0 gives "_all" and id 1 gives "antibandingEnabled".
   */
  String convertBrIdToString(int id) {
    // Negative ids, and ids at or past the table length, return null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the name table in its own nested class, apart from the mapper's methods.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is the id it answers to, so inserting, removing or reordering names
     * changes what every later id returns. Entries run alphabetically after "_all",
     * case-sensitively, so "videoURL" sits before "videoUrl".
     */
    static String[] sKeys = new String[] {
            "_all"
            ,"antibandingEnabled"
            ,"appVersion"
            ,"audioBitRateEnabled"
            ,"availableAntibanding"
            ,"availableAudioBitrates"
            ,"availableExposureCompensation"
            ,"availableFocusAreas"
            ,"availableFocusModes"
            ,"availableResolutions"
            ,"availableSceneModes"
            ,"availableVideoBitrates"
            ,"availableVideoFrameRates"
            ,"availableVideoStabilization"
            ,"busy"
            ,"cameraName"
            ,"clubItem"
            ,"currentMinute"
            ,"currentSecond"
            ,"descDate"
            ,"descDur"
            ,"descHead"
            ,"description"
            ,"exposureCompensationEnabled"
            ,"farZoomText"
            ,"filter"
            ,"filteredClubs"
            ,"firstHalf"
            ,"halfBreak"
            ,"infoViewModel"
            ,"internetSpeed"
            ,"internetSpeedDrawable"
            ,"interviewCenterView"
            ,"interviewCenterViewModel"
            ,"interviewControlFrag"
            ,"interviewEditorViewModel"
            ,"interviewItems"
            ,"interviewQueueItem"
            ,"interviewViewModel"
            ,"interviewViewState"
            ,"isSynced"
            ,"itemSelected"
            ,"lastSynced"
            ,"loading"
            ,"messages"
            ,"minute"
            ,"name"
            ,"nearZoomText"
            ,"percentage"
            ,"possibleTeams"
            ,"recordViewModel"
            ,"recordingDone"
            ,"selected"
            ,"stepText"
            ,"supportedFocusAreasEnabled"
            ,"supportedFocusModesEnabled"
            ,"supportedResolutionsEnabled"
            ,"supportedSceneModesEnabled"
            ,"syncRequiredFromMessages"
            ,"teamAwayName"
            ,"teamHomeName"
            ,"teamItem"
            ,"thumbnail"
            ,"titleText"
            ,"todayVideoViews"
            ,"totalVideoViews"
            ,"unfinishedGame"
            ,"uploadItems"
            ,"uploadPossible"
            ,"uploadQueueItem"
            ,"uploadView"
            ,"uploadViewModel"
            ,"videoBitRateEnabled"
            ,"videoCount"
            ,"videoFrameRateEnabled"
            ,"videoStabilizationEnabled"
            ,"videoURL"
            ,"videoUrl"
            ,"videosInQueue"
            ,"viewModel"
            ,"zoomNear"
            ,"zoomViewModel"
    };
  }
}
