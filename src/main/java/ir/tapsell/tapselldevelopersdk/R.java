package ir.tapsell.tapselldevelopersdk;

public final class R {
	public static final class attr {
		/**  the progress that should be shown. 
         */
		public static final int arc_progress = 0x7f01001e;
		/**  the maximum size of the progress. 
         */
		public static final int arc_max = 0x7f010021;
		/**  the angle in degrees that the arc should cover. 
         */
		public static final int arc_angle = 0x7f01001f;
		/**  the width of the stroke. 
         */
		public static final int arc_stroke_width = 0x7f010020;
		public static final int arc_suffix_text_padding = 0x7f010028;
		/**  the color of the finished part of the arc. 
         */
		public static final int arc_finished_color = 0x7f010023;
		/**  the text size of the suffix. 
         */
		public static final int arc_suffix_text_size = 0x7f010027;
		public static final int arc_bottom_text = 0x7f010029;
		/**  the color of the unfinished part of the arc. 
         */
		public static final int arc_unfinished_color = 0x7f010022;
		/**  the suffix to the displayed progress. 
         */
		public static final int arc_suffix_text = 0x7f010026;
		/**  the text size of the bottom text. 
         */
		public static final int arc_bottom_text_size = 0x7f01002a;
		/**  the color of the text itself. 
         */
		public static final int arc_text_color = 0x7f010025;
		public static final int arc_text_size = 0x7f010024;
		public static final int circle_unfinished_color = 0x7f01000d;
		/**  the color of the text next to the progress. 
         */
		public static final int circle_text_color = 0x7f010010;
		/**  the progress that should be shown. 
         */
		public static final int circle_progress = 0x7f01000b;
		/**  the maximum progress of the circle progress 
         */
		public static final int circle_max = 0x7f01000c;
		public static final int circle_finished_color = 0x7f01000e;
		/**  the prefix text that should be shown next 
             to the progress 
         */
		public static final int circle_prefix_text = 0x7f010011;
		/**  the suffix text that should be shown next 
             to the progress 
         */
		public static final int circle_suffix_text = 0x7f010012;
		/**  the text size of the text next to the progress. 
         */
		public static final int circle_text_size = 0x7f01000f;
		public static final int donut_unfinished_stroke_width = 0x7f010018;
		public static final int donut_text_size = 0x7f010019;
		public static final int donut_suffix_text = 0x7f01001c;
		public static final int donut_background_color = 0x7f01001d;
		public static final int donut_prefix_text = 0x7f01001b;
		/**  the maximum size of the progress. 
         */
		public static final int donut_max = 0x7f010014;
		public static final int donut_finished_color = 0x7f010016;
		public static final int donut_text_color = 0x7f01001a;
		public static final int donut_unfinished_color = 0x7f010015;
		public static final int donut_finished_stroke_width = 0x7f010017;
		public static final int donut_progress = 0x7f010013;

		public static final int pstsShouldExpand = 0x7f010009;
		public static final int pstsTabBackground = 0x7f010008;

		public static final int pstsDividerColor = 0x7f010002;

		public static final int pstsDividerPadding = 0x7f010005;

		public static final int pstsIndicatorColor = 0x7f010000;

		public static final int pstsIndicatorHeight = 0x7f010003;


		public static final int pstsScrollOffset = 0x7f010007;

		public static final int pstsTabPaddingLeftRight = 0x7f010006;
		public static final int pstsTextAllCaps = 0x7f01000a;

		public static final int pstsUnderlineColor = 0x7f010001;
		public static final int pstsUnderlineHeight = 0x7f010004;
		
		public static final int sv_backgroundColor = 0x7f01002e;
		public static final int sv_buttonForegroundColor = 0x7f010032;
		public static final int sv_buttonText = 0x7f010033;
		public static final int sv_detailTextAppearance = 0x7f010034;
		public static final int sv_tintButtonColor = 0x7f010037;
		public static final int sv_titleTextAppearance = 0x7f010035;
		public static final int sv_titleTextColor = 0x7f010030;
		
		public static final int circleProgressStyle = 0x7f01002b;
		public static final int donutProgressStyle = 0x7f01002c;
		
		public static final int showcaseViewStyle = 0x7f010038;
        public static final int sv_showcaseColor = 0x7f010036;
		public static final int sv_buttonBackgroundColor = 0x7f010031;
		 public static final int sv_detailTextColor = 0x7f01002f;
		 
		 public static final int arcProgressStyle = 0x7f01002d;
		 
	}
	public static final class string {
		public static final int action_settings = 0x7f070001;
		public static final int app_name = 0x7f070000;
 public static final int doit=0x7f070005;
 public static final int newmessagestitle=0x7f070019;
			public static final int newmessagesbody=0x7f07001a;
			public static final int newmessagesview=0x7f07001b;
			public static final int ok=0x7f070016;
			public static final int cancel=0x7f070032;
			public static final int get_award=0x7f07002f;
			public static final int yes=0x7f07002e;
			public static final int btn_ok=0x7f07000a;
			public static final int btn_cancel=0x7f07000b;
			public static final int loading_web_view=0x7f070009;
			public static final int others=0x7f070006;
			public static final int your_messages=0x7f07000e;
			public static final int sent_from=0x7f070010;
			public static final int tapcoin=0x7f07000f;
			public static final int tapcoin_firsttime_help_title=0x7f070023;
			public static final int tapcoin_firsttime_help=0x7f070024;
			
			

 public static final int invalid_code=0x7f070035;
 public static final int loading_title=0x7f070013;
			public static final int loading_mes=0x7f070014;
			public static final int reported_titel=0x7f070011;
			public static final int reported_text=0x7f070012;
			public static final int could_not_purchase_title=0x7f070021;
			public static final int could_not_purchase_message=0x7f070022;
			public static final int purchase_successful_message=0x7f07004d;
			public static final int awarded=0x7f070036;
			public static final int error=0x7f070038;
			public static final int install_app=0x7f070030;
			public static final int selectdonecta=0x7f070037;
			public static final int noItem=0x7f070002;
			public static final int get_award_title=0x7f07002b;
			public static final int get_award_body=0x7f07002c;
			public static final int new_messages_title=0x7f070007;
			public static final int purchase_title=0x7f070027;
			public static final int purchase_body=0x7f070028;
			public static final int purchase_no_enough_money1=0x7f070029;
			public static final int purchase_no_enough_money2=0x7f07002a;
			public static final int tapcoindialogbody_1=0x7f070025;
			public static final int tapcoindialogbody_2=0x7f070026;
			public static final int ignore_reward_title=0x7f07003b;
			public static final int ignore_reward_ok=0x7f07003d;
			public static final int ignore_reward_cancel=0x7f07003e;
			public static final int ignore_reward_content=0x7f07003c;
			public static final int market_title=0x7f070018;
			public static final int purchased=0x7f070017;
			public static final int tapcoindialogtitle=0x7f070020;
			public static final int ctalist_title=0x7f07001c;
			
 public static final int check_internet=0x7f07001f;
 public static final int exit=0x7f07002d;
			
 public static final int messages=0x7f070015;

public static final int sc_offers = 0x7f07003f;
public static final int sc_tapcoin_count = 0x7f070040;
public static final int sc_offer_item = 0x7f070041;
public static final int sc_products_1 = 0x7f070042;
public static final int sc_products_2 = 0x7f070043;
public static final int sc_product_item_name = 0x7f070045;
public static final int sc_product_item_price = 0x7f070046;
public static final int sc_product_item = 0x7f070044;
public static final int next_tutorial = 0x7f070047;
public static final int cannot_be_shown = 0x7f070048;
public static final int contact_us = 0x7f070034;
 public static final int got_coins = 0x7f07000c;
			public static final int text_num_coin = 0x7f07000d;
			public static final int goto_products = 0x7f070003;
			public static final int send = 0x7f070004;
			public static final int watch_video = 0x7f070031;
			public static final int new_messages_body = 0x7f070008;
			public static final int get_data_failed_title = 0x7f07001d;
			public static final int get_data_failed_body = 0x7f07001e;
			public static final int report_hint = 0x7f070039;
			public static final int report_message = 0x7f07003a;
			public static final int report_missing = 0x7f070033;
	}
	public static final class menu {
		public static final int menu_main = 0x7f0a0000;
	}
	public static final class layout {
		public static final int ctadescription = 0x7f030002;
		public static final int listitemlayout = 0x7f030009;
		public static final int marketlistitemlayout = 0x7f03000a;
		public static final int message_list = 0x7f03000b;
		public static final int messagelistitemlayout = 0x7f03000c;
		public static final int direct_ad_middle = 0x7f030004;
		public static final int reportpagelayout = 0x7f03000d;
	   
	   public static final int show_video_page = 0x7f03000e;
		public static final int activity_first_page = 0x7f030000;
		public static final int activity_main = 0x7f030001;
		public static final int default_view = 0x7f030003;
		public static final int firstpageactionbar = 0x7f030005;
		public static final int firstpagefragment = 0x7f030006;
		public static final int gallery_actionbar_layout = 0x7f030007;
		public static final int handy = 0x7f030008;
		public static final int showcase_button = 0x7f03000f;
		public static final int spinner_item = 0x7f030010;
		public static final int spinner_item_dropdown = 0x7f030011;
		public static final int styled_dialog = 0x7f030013;
		public static final int styled_dialog_with_edittext = 0x7f030014;
		public static final int styleddialogwithonebutton = 0x7f030015;
		public static final int web_view_layout = 0x7f030016;
		
	}
	public static final class id {
		
public static final int title = 0x7f06000c;
			public static final int webview = 0x7f06000f;
			public static final int doit = 0x7f060010;
			public static final int refresh = 0x7f06000a;
			public static final int contactus = 0x7f060009;
			public static final int send = 0x7f060027;
			
			public static final int image = 0x7f060031;
			public static final int background_image = 0x7f060013;
			public static final int icon = 0x7f060016;
			public static final int description = 0x7f060015;
		public static final int tab_strip = 0x7f060005;
		public static final int viewpager = 0x7f060006;
		
		public static final int list = 0x7f06001d;
		public static final int noitem = 0x7f06001c;
			public static final int coins = 0x7f060024;
	
			public static final int dropdown = 0x7f060026;
		
		
		public static final int donut_progress = 0x7f060023;
		public static final int logo = 0x7f060022;
		public static final int showtapcoin = 0x7f060007;

		public static final int gift = 0x7f060008;
		public static final int first_layout = 0x7f060004;
		public static final int showcase_title_text = 0x7f060002;
		public static final int showcase_sub_text = 0x7f060003;
		public static final int showcase_button = 0x7f060001;
		public static final int thememainicon = 0x7f060000;
		public static final int player_layout = 0x7f060029;
		public static final int waiting = 0x7f060011;
		public static final int description_layout = 0x7f060012;
		public static final int messagetitle = 0x7f060025;
		public static final int tapcoinicon = 0x7f060020;
		public static final int main = 0x7f06001f;
		public static final int delete = 0x7f06001e;
		public static final int message = 0x7f060018;
		public static final int award = 0x7f06000e;
		public static final int award_code = 0x7f060039;
		public static final int btn_cafe_bazaar = 0x7f060017;
		public static final int btn_cancel = 0x7f060037;
		public static final int btn_ok = 0x7f060038;
		public static final int close = 0x7f060032;
		public static final int close_btn = 0x7f060014;
		public static final int coin = 0x7f060021;
		public static final int cta_disabled_btn = 0x7f06001b;
		public static final int cta_disabled_layout = 0x7f060019;
		public static final int cta_disabled_txt = 0x7f06001a;
		public static final int cta_icon = 0x7f06002e;
		public static final int extra_image_layout = 0x7f060030;
		public static final int goto_url_layout = 0x7f06002f;
		public static final int instant_done_btn = 0x7f06002c;
		public static final int more = 0x7f06000b;
		public static final int player_background_layout = 0x7f06002d;
		public static final int restart_video = 0x7f060033;
		public static final int sound_btn = 0x7f06002b;
		public static final int text = 0x7f06000d;
		public static final int txt_reader_description = 0x7f060036;
		public static final int txt_title = 0x7f060035;
		public static final int video = 0x7f06002a;
		public static final int video_layout = 0x7f060028;
		public static final int web_view = 0x7f060034;
		
	}
	public static final class drawable {

		public static final int border = 0x7f020006;
		public static final int actionbar_background = 0x7f020000;
		public static final int arrow_down = 0x7f020001;
		public static final int background_card = 0x7f020002;
		public static final int background_tab = 0x7f020003;
		public static final int bazaar = 0x7f020004;
		public static final int btn_cling_normal = 0x7f020007;
		public static final int btn_cling_pressed = 0x7f020008;
		public static final int button = 0x7f020009;
		public static final int button_normal = 0x7f02000a;
		public static final int button_open_orange = 0x7f02000b;
		public static final int changedtapcin = 0x7f02000c;
		public static final int cling = 0x7f02000d;
		public static final int cling_bleached = 0x7f02000e;
		public static final int cling_button_bg = 0x7f02000f;
		public static final int close_btn = 0x7f020010;
		public static final int coin = 0x7f020011;
		public static final int contactus = 0x7f020012;
		public static final int dialog_background = 0x7f020013;
		public static final int dialog_background_with_padding = 0x7f020014;
		public static final int dialog_header = 0x7f020015;
		public static final int dialog_header_full = 0x7f020016;
		public static final int exit = 0x7f020017;
		public static final int fake_view = 0x7f020018;
		public static final int galaxy = 0x7f020019;
		public static final int gift = 0x7f02001a;
		public static final int gray_round_boarder = 0x7f02001b;
		public static final int hand = 0x7f02001c;
		public static final int ic_button = 0x7f02001d;
		public static final int ic_menu_moreoverflow = 0x7f02001e;
		public static final int instant_done = 0x7f020020;
		public static final int list_selector = 0x7f020021;
		public static final int logo_offerwall = 0x7f020023;
		public static final int mainicondark = 0x7f020024;
		public static final int mainiconlight = 0x7f020025;
		public static final int more = 0x7f020026;
		public static final int refresh = 0x7f020027;
		public static final int report_doing = 0x7f020028;
		public static final int restart_video = 0x7f020029;
		public static final int rounded_border = 0x7f02002a;
		public static final int sound_off = 0x7f02002b;
		public static final int sound_on = 0x7f02002c;
		public static final int spinner_border = 0x7f02002d;
		public static final int spinner_border_rect = 0x7f02002e;
		public static final int tapcoinicon1 = 0x7f02002f;
		public static final int tapcoinicon2 = 0x7f020030;
		public static final int tapsell_coin = 0x7f020031;
		public static final int tapsell_video_background = 0x7f020032;
		public static final int tapsell_white_button_selector = 0x7f020033;
		public static final int white_button_selector = 0x7f020034;

	}
	
	public static final class dimen {
		public static final int action_bar_height = 0x7f050002;
		 public static final int showcase_radius = 0x7f050006;
	        public static final int showcase_radius_inner = 0x7f050007;
	        public static final int showcase_radius_outer = 0x7f050008;
		public static final int action_bar_offset = 0x7f050005;
		public static final int activity_horizontal_margin = 0x7f050000;
		public static final int activity_vertical_margin = 0x7f050001;
		public static final int button_margin = 0x7f050003;
		public static final int text_padding = 0x7f050004;

	}
	public static final class color {
		
	  
        public static final int  tapsell_clip_button_bg_pressed= 0x7f040014;
		public static final int  tapsell_clip_list_pressed= 0x7f040003;
		        public static final int tapsell_divider_blue =   0x7f04000e;

				  public static final int tapsell_pen_color=0x7f040015;
		public static final int tapsell_pen_color2 = 0x7f040016;
		public static final int background_tab_pressed = 0x7f040001;
		public static final int contacts_background_color = 0x7f040002;
		public static final int tapcoin_changed_background = 0x7f040006;
		public static final int tapsell_description = 0x7f04000f;
		public static final int tapsell_dialog_header = 0x7f040010;
		public static final int tapsell_dialog_name = 0x7f040011;
		public static final int tapsell_dialog_text = 0x7f04000b;
		public static final int tapsell_divider = 0x7f04000d;
		public static final int tapsell_edit_hint = 0x7f040008;
		public static final int tapsell_edit_text = 0x7f040005;
		public static final int tapsell_edit_text_disabled = 0x7f040007;
		public static final int tapsell_error_header = 0x7f040009;
		public static final int tapsell_error_text = 0x7f04000a;
		public static final int tapsell_gray = 0x7f040013;
		public static final int tapsell_light_gray = 0x7f04000c;
		public static final int tapsell_orange = 0x7f040012;
		public static final int transparent_background = 0x7f040000;
		public static final int umano_button_text = 0x7f040004;
		public static final int white_button_text_color_selector = 0x7f040017;

	}
	public static final class style {
		public static final int ShowcaseView = 0x7f080006;
		public static final int CustomShowcaseTheme = 0x7f08000b;
		public static final int TextAppearance_ShowcaseView_Detail=0x7f080008;
		public static final int TextAppearance_ShowcaseView_Title=0x7f080007;
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int AppTheme_NoTitleBar_FullScreen = 0x7f080002;
		public static final int StyledDialogStyle = 0x7f080003;
		public static final int ShowcaseButton = 0x7f080004;
		public static final int ShowcaseView_Light = 0x7f080005;
		public static final int TextAppearance_ShowcaseView_Detail_Light = 0x7f080009;
		public static final int TextAppearance_ShowcaseView_Title_Light = 0x7f08000a;

	}

	public static final class styleable {

        public static final int[] DonutProgress = new int[]{
		    R.attr.donut_progress,
		    R.attr.donut_max,
		    R.attr.donut_unfinished_color,
		    R.attr.donut_finished_color,
		    R.attr.donut_finished_stroke_width,
		    R.attr.donut_unfinished_stroke_width,
		    R.attr.donut_text_size,
		    R.attr.donut_text_color,
		    R.attr.donut_prefix_text,
		    R.attr.donut_suffix_text,
		    R.attr.donut_background_color};
			
        public static final int DonutProgress_donut_unfinished_color = 2;
        public static final int DonutProgress_donut_max = 1;
        public static final int DonutProgress_donut_progress = 0;
        public static final int DonutProgress_donut_text_color = 7;
        public static final int DonutProgress_donut_unfinished_stroke_width = 5;
        public static final int DonutProgress_donut_prefix_text = 8;
        public static final int DonutProgress_donut_finished_color = 3;
        public static final int DonutProgress_donut_text_size = 6;
        public static final int DonutProgress_donut_background_color = 10;
        public static final int DonutProgress_donut_suffix_text = 9;
        public static final int DonutProgress_donut_finished_stroke_width = 4;
		
		public static final int[] CircleProgress = new int[] {
	        R.attr.circle_progress,
	        R.attr.circle_max,
	        R.attr.circle_unfinished_color,
	        R.attr.circle_finished_color,
	        R.attr.circle_text_size,
	        R.attr.circle_text_color,
	        R.attr.circle_prefix_text,
	        R.attr.circle_suffix_text};
	    public static final int CircleProgress_circle_progress = 0;
	    public static final int CircleProgress_circle_max = 1;
	    public static final int CircleProgress_circle_unfinished_color = 2;
	    public static final int CircleProgress_circle_finished_color = 3;
	    public static final int CircleProgress_circle_text_size = 4;
	    public static final int CircleProgress_circle_text_color = 5;
	    public static final int CircleProgress_circle_prefix_text = 6;
	    public static final int CircleProgress_circle_suffix_text = 7;
		public static final int[] PagerSlidingTabStrip =new int[] {
        R.attr.pstsIndicatorColor,
        R.attr.pstsUnderlineColor,
        R.attr.pstsDividerColor,
        R.attr.pstsIndicatorHeight,
        R.attr.pstsUnderlineHeight,
        R.attr.pstsDividerPadding,
        R.attr.pstsTabPaddingLeftRight,
        R.attr.pstsScrollOffset,
        R.attr.pstsTabBackground,
        R.attr.pstsShouldExpand,
        R.attr.pstsTextAllCaps};
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		
		public static final int[] ArcProgress = new int[] { R.attr.arc_progress,
		    R.attr.arc_angle, R.attr.arc_stroke_width, R.attr.arc_max,
		    R.attr.arc_unfinished_color, R.attr.arc_finished_color,
		    R.attr.arc_text_size, R.attr.arc_text_color, R.attr.arc_suffix_text,
		    R.attr.arc_suffix_text_size, R.attr.arc_suffix_text_padding,
		    R.attr.arc_bottom_text, R.attr.arc_bottom_text_size };

		public static final int ArcProgress_arc_unfinished_color = 4;

		public static final int ArcProgress_arc_progress = 0;

		public static final int ArcProgress_arc_stroke_width = 2;

		public static final int ArcProgress_arc_max = 3;

		public static final int ArcProgress_arc_suffix_text_size = 9;

		public static final int ArcProgress_arc_angle = 1;

		public static final int ArcProgress_arc_suffix_text_padding = 10;

		public static final int ArcProgress_arc_bottom_text_size = 12;

		public static final int ArcProgress_arc_text_size = 6;

		public static final int ArcProgress_arc_suffix_text = 8;

		public static final int ArcProgress_arc_bottom_text = 11;

		public static final int ArcProgress_arc_text_color = 7;

		public static final int ArcProgress_arc_finished_color = 5;
		  public static final int[] Themes = {
		        R.attr.circleProgressStyle,
		        R.attr.donutProgressStyle,
		        R.attr.arcProgressStyle
		    };

		    public static final int Themes_circleProgressStyle = 0;
		    public static final int Themes_donutProgressStyle = 1;
		    public static final int Themes_arcProgressStyle = 2;
        public static final int CustomTheme_showcaseViewStyle = 0x0;
		    
 public static final int[] CustomTheme = {
				     
				        R.attr.showcaseViewStyle

				    };

		    
		  public static final int[] ShowcaseView = { 
		    	        R.attr.sv_backgroundColor, 
		    	        R.attr.sv_detailTextColor,
		    	        R.attr.sv_titleTextColor, 
		    	        R.attr.sv_buttonBackgroundColor,
		    	        R.attr.sv_buttonForegroundColor, 
		    	        R.attr.sv_buttonText,
		    	        R.attr.sv_detailTextAppearance,
		    	        R.attr.sv_titleTextAppearance, 
		    	        R.attr.sv_showcaseColor,
		    	        R.attr.sv_tintButtonColor
		    	    };

		    	    public static final int ShowcaseView_sv_backgroundColor = 0;
		    	    public static final int ShowcaseView_sv_detailTextColor = 1;
		    	    public static final int ShowcaseView_sv_titleTextColor = 2;
		    	    public static final int ShowcaseView_sv_buttonBackgroundColor = 3;
		    	    public static final int ShowcaseView_sv_buttonForegroundColor = 4;
		    	    public static final int ShowcaseView_sv_buttonText = 5;
		    	    public static final int ShowcaseView_sv_detailTextAppearance = 6;
		    	    public static final int ShowcaseView_sv_titleTextAppearance = 7;
		    	    public static final int ShowcaseView_sv_showcaseColor = 8;
		    	    public static final int ShowcaseView_sv_tintButtonColor = 9;

	}
}
