/*
 * Holds app-wide constants: server URLs, activity request codes, intent keys and font file names.
 */
package com.selvelix.bridal.saree.suit.utility;

public class Constant {

	public static final String IMG_PATH = "img_path";

	/**
	 * The URL fields below are built from SERVER_NAME and FOLDER_NAME once, during class
	 * initialization, so reassigning those two later does not change them.
	 */
	public static String SERVER_NAME = "http://appserver.example/cdg/appmanager/";

	public static String FOLDER_NAME = "bridalSareeSuit";

	public static boolean isDebug = true;

	public static String app_web_image_url = Constant.SERVER_NAME + "uploads/";

	public static String app_background_image_url = Constant.SERVER_NAME
			+ "photosuits/backgrounds/";

	public static String app_web_url = Constant.SERVER_NAME
			+ "new_api.php?api_key=YOUR_API_KEY&key=applist&id=55";

	public static String app_template_url = Constant.SERVER_NAME
			+ "photosuits/filelist.php?api_key=YOUR_API_KEY&folder_name="
			+ Constant.FOLDER_NAME;

	public static String app_background_list_url = Constant.SERVER_NAME
			+ "photosuits/filelist.php?api_key=YOUR_API_KEY&folder_name=backgrounds";

	public static String app_template_image_url = Constant.SERVER_NAME
			+ "photosuits/" + Constant.FOLDER_NAME + "/";

	/**
	 * Each request code is distinct, so results returned to an activity can be told apart by code.
	 */
	public static final int CAPTURE_IMAGE_REQUEST = 102;
	public static final int PICK_IMAGE_REQUEST = 100;
	public static final int EXIT_CODE = 105;
	public static final int REQ_TEXT_BITMAP = 103;
	public static final int REQ_FRAME_CODE = 104;
	public static final int BACKGROUND_SELECT = 106;

	public static final String ORIENTATION = "orientation";

	/**
	 * Font file names in order, so index 0 is font_1.ttf.
	 */
	public static String[] text_style = { "font_1.ttf", "font_2.ttf",
			"font_3.ttf", "font_4.ttf", "font_5.ttf" };

	public static String STARTAPP = "YOUR_STARTAPP_APP_ID";

}
