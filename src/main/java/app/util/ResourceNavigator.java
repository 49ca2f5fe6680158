/*
 * Maps the integer codes used for resources, courses and course states to target screens, labels,
 * tags and colour resource ids. The two open methods build an Intent that carries "details_id" and
 * "resource_type", pick the activity by type, and start it from the given FragmentActivity. Every
 * other method is a pure lookup with no state. Resource codes (1 to 5 routed, up to 10 named),
 * course category codes (1 to 6) and course state codes (2 to 4) are separate numberings, so the
 * same number means different things across methods.
 */
package app.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.ArticleResourceActivity;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.activity.BookResourceActivity;
import com.rennevio.ygproject.activity.CommonResourceActivity;
import com.rennevio.ygproject.activity.VideoResourcePlayerActivity;
import com.rennevio.ygproject.mode.CourseContentList;

public class ResourceNavigator {
    /**
     * Types 2 and 5 both open the audio player, and any code outside 1 to 5 opens the common
     * resource screen. Both extras are set whatever the type, so every target receives the same
     * keys.
     */
    public static void openResource(FragmentActivity activity, int resourceType, int id) {
        Intent intent = new Intent();
        intent.putExtra("details_id", id);
        intent.putExtra("resource_type", resourceType);
        switch (resourceType) {
            case 1: //图文
                intent.setClass(activity, ArticleResourceActivity.class);
                break;
            case 2://音频
                intent.setClass(activity, AudioResourcePlayerActivity.class);
                break;
            case 3: //视频
                intent.setClass(activity, VideoResourcePlayerActivity.class);
                break;
            case 4://电子书
                intent.setClass(activity, BookResourceActivity.class);
                break;
            case 5:
                intent.setClass(activity, AudioResourcePlayerActivity.class);
                break;
            default:
                intent.setClass(activity, CommonResourceActivity.class);
                break;

        }
        activity.startActivity(intent);
    }


    /**
     * Same routing as openResource, using the item's id and type. The one difference is that a
     * video opens the player only when getIsFreeCourse() is true, and otherwise goes to the common
     * resource screen.
     */
    public static void openCourseContent(CourseContentList courseContentList, FragmentActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("details_id", courseContentList.getId());
        intent.putExtra("resource_type", courseContentList.getType());
        switch (courseContentList.getType()) {
            case 1: //图文
                intent.setClass(activity, ArticleResourceActivity.class);
                break;
            case 2://音频
                intent.setClass(activity, AudioResourcePlayerActivity.class);
                break;
            case 3: //视频
                //非免费的视频进入通用资源页
                if (courseContentList.getIsFreeCourse()) {
                    intent.setClass(activity, VideoResourcePlayerActivity.class);
                } else {
                    intent.setClass(activity, CommonResourceActivity.class);
                }
                break;
            case 4://电子书
                intent.setClass(activity, BookResourceActivity.class);
                break;
            case 5:
                intent.setClass(activity, AudioResourcePlayerActivity.class);
                break;
            default:
                intent.setClass(activity, CommonResourceActivity.class);
                break;

        }
        activity.startActivity(intent);
    }

    /**
     * Course category codes 1 to 6 map to names; any other code, including 0 and negatives, gets
     * the catch-all label.
     */
    public static String getCourseTypeName(int courseType) {
        switch (courseType) {
            case 1: //线上课程
                return "线上课程";
            case 2:
                return "私教课程";
            case 3:
                return "线下课程";
            case 4:
                return "挽回课程";
            case 5:
                return "门徒课程";
            case 6:
                return "服饰搭配课程";
            default:
                return "任意课程";
        }
    }

    /**
     * True only for 1 to 5, the codes openResource sends to a dedicated screen; 6 to 10 have names
     * and colours here but return false.
     */
    public static boolean isValidResourceType(int type) {
        switch (type) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns a colour resource id, not a colour value, so callers must resolve it, for example
     * with ContextCompat.getColor. Codes outside 1 to 10 fall back to colorPrimary.
     */
    public static int getTopicBackgroundColor(int resourceType) {
        switch (resourceType) {
            case 1: //图文
                return R.color.course_picture_text_topic_bg;
            case 2:
                return R.color.course_music_topic_bg;
            case 3:
                return R.color.course_video_topic_bg;
            case 4:
                return R.color.course_book_topic_bg;
            case 5:
                return R.color.course_private_teacher_topic_bg;
            case 6:
                return R.color.course_column_topic_bg;
            case 7:
                return R.color.course_off_line_topic_bg;
            case 8:
                return R.color.course_recover_topic_bg;
            case 9:
                return R.color.course_disciple_topic_bg;
            case 10:
                return R.color.course_clothes_topic_bg;
            default:
                return R.color.colorPrimary;
        }
    }

    /**
     * Any state other than 2, 3 or 4, including 1, 0 and negatives, reads as not yet started.
     */
    public static String getCourseStatusText(int courseState) {
        switch (courseState) {
            case 2:
                return "上课中";
            case 3:
                return "课程暂停";
            case 4:
                return "课程结束";
            default:
                return "待上课";
        }
    }

    /**
     * States 2 and 3 share the studying colour and 4 has its own; every other state, matching the
     * default text above, uses colorPrimary.
     */
    public static int getCourseStatusColor(int courseState) {
        switch (courseState) {
            case 2:
                return R.color.course_is_studying;
            case 3:
                return R.color.course_is_studying;
            case 4:
                return R.color.course_has_finish;
            default:
                return R.color.colorPrimary;
        }
    }

    /**
     * Unlike getCourseTypeName, a code outside 1 to 10 yields an empty string rather than a
     * fallback label.
     */
    public static String getResourceTypeName(int resourceType) {
        String name = "";
        switch (resourceType) {
            case 1:
                name = "图文课程";
                break;
            case 2:
                name = "音频";
                break;
            case 3:
                name = "视频";
                break;
            case 4:
                name = "电子书";
                break;
            case 5:
                name = "私教课程";
                break;
            case 6:
                name = "礼包课程";
                break;
            case 7:
                name = "线下课程";
                break;
            case 8:
                name = "挽回课程";
                break;
            case 9:
                name = "门徒课程";
                break;
            case 10:
                name = "服饰搭配";
                break;
        }
        return name;
    }

    /**
     * Bracketed tag for course category codes 1 to 6, in the same numbering as getCourseTypeName,
     * with a catch-all tag for any other code.
     */
    public static String getCourseTypeTag(int type) {
        String typeTag = "";
        switch (type) {
            case 1: //线上课程
                typeTag = "【线上课】";
                break;
            case 2:
                typeTag = "【私教课】";
                break;
            case 3:
                typeTag = "【线下课】";
                break;
            case 4:
                typeTag = "【挽回类】";
                break;
            case 5:
                typeTag = "【门徒类】";
                break;
            case 6:
                typeTag = "【服饰搭配类】";
                break;
            default:
                typeTag = "【任意课程】";
                break;

        }
        return typeTag;
    }

    /**
     * Matches the types openResource sends to a player: 2 and 5 go to the audio player, and 3 goes
     * to the video player.
     */
    public static boolean isPlayableType(int resourceType){
        return resourceType == 2 || resourceType == 3 || resourceType == 5;
    }
}
