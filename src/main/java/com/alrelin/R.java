package com.alrelin;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int color=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int b=0x7f020000;
        public static final int b120=0x7f020001;
        public static final int b15=0x7f020002;
        public static final int b150=0x7f020003;
        public static final int b180=0x7f020004;
        public static final int b30=0x7f020005;
        public static final int b45=0x7f020006;
        public static final int b60=0x7f020007;
        public static final int b90=0x7f020008;
        public static final int backimg=0x7f020009;
        public static final int backimg2=0x7f02000a;
        public static final int backimg3=0x7f02000b;
        public static final int bblue=0x7f02000c;
        public static final int bimage=0x7f02000d;
        public static final int list_selector_background=0x7f02000e;
        public static final int list_selector_background_disabled=0x7f02000f;
        public static final int list_selector_background_longpress=0x7f020010;
        public static final int list_selector_background_pressed=0x7f020011;
        public static final int list_selector_background_transition=0x7f020012;
        public static final int phone_bw=0x7f020013;
        public static final int round_corners=0x7f020014;
        public static final int round_corners_edit=0x7f020015;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f090011;
        public static final int ViewFlipper01=0x7f090000;
        public static final int addtoschedule=0x7f090033;
        public static final int btaddfrommissedcall=0x7f090016;
        public static final int btaddfromphonebook=0x7f090015;
        public static final int btaddtomutelist=0x7f09001c;
        public static final int btaddtoringlist=0x7f09001d;
        public static final int button1=0x7f090007;
        public static final int button2=0x7f090008;
        public static final int button3=0x7f090009;
        public static final int button4=0x7f09000a;
        public static final int button5=0x7f09000b;
        public static final int button6=0x7f09000c;
        public static final int button7=0x7f09000d;
        public static final int button8=0x7f09000e;
        public static final int checkBoxall=0x7f090032;
        public static final int checkBoxfri=0x7f090030;
        public static final int checkBoxmon=0x7f09002c;
        public static final int checkBoxsat=0x7f090031;
        public static final int checkBoxsun=0x7f09002b;
        public static final int checkBoxthur=0x7f09002f;
        public static final int checkBoxtue=0x7f09002d;
        public static final int checkBoxwed=0x7f09002e;
        public static final int chrono=0x7f09000f;
        public static final int display_row=0x7f090039;
        public static final int editfromtime=0x7f090028;
        public static final int edittotime=0x7f09002a;
        public static final int etblknumber=0x7f090018;
        public static final int exit=0x7f09003e;
        public static final int help=0x7f09003d;
        public static final int libraryView1=0x7f090001;
        public static final int libraryView2=0x7f090002;
        public static final int libraryView3=0x7f090003;
        public static final int license=0x7f09003c;
        public static final int linearLayout0=0x7f090014;
        public static final int linearLayout00=0x7f090012;
        public static final int linearLayout1=0x7f090017;
        public static final int linearLayout2=0x7f090019;
        public static final int linearLayout3=0x7f09001b;
        public static final int linearLayout4=0x7f09001e;
        public static final int listViewmute_items=0x7f09001f;
        public static final int listViewring_items=0x7f090020;
        public static final int password_text=0x7f090022;
        public static final int startService=0x7f09003a;
        public static final int stopService=0x7f09003b;
        public static final int tableRow1=0x7f090035;
        public static final int tablelayout1=0x7f090006;
        public static final int tablelayout2=0x7f090023;
        public static final int tablelayout3=0x7f090026;
        public static final int tablelayout4=0x7f090034;
        public static final int textGoesHere=0x7f090010;
        public static final int textView00=0x7f090013;
        public static final int textView000=0x7f09001a;
        public static final int textView1=0x7f090004;
        public static final int textView2=0x7f090005;
        public static final int textView3=0x7f090024;
        public static final int textView4=0x7f090025;
        public static final int textView5=0x7f090027;
        public static final int textView6=0x7f090029;
        public static final int textView7=0x7f090036;
        public static final int textView8=0x7f090037;
        public static final int textView9=0x7f090038;
        public static final int txt_password=0x7f090021;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int instantmute=0x7f030001;
        public static final int mutenumber=0x7f030002;
        public static final int okdialog=0x7f030003;
        public static final int schedulemute=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int txtexit=0x7f050002;
        public static final int txthelp=0x7f050001;
        public static final int txtincoming=0x7f050003;
        public static final int txtenternumber=0x7f050004;
        public static final int txtaddto=0x7f050005;
        public static final int txtaddtomutelist=0x7f050006;
        public static final int txtaddtoringlist=0x7f050007;
        public static final int txtdelete=0x7f050008;
        public static final int txtok=0x7f050009;
        public static final int txtcancel=0x7f05000a;
        public static final int txtedit=0x7f05000b;
        public static final int txtdelnumber=0x7f05000c;
        public static final int txtnumberinmutelist=0x7f05000d;
        public static final int txtnumberinringlist=0x7f05000e;
        public static final int txtnonnumberinlist=0x7f05000f;
        public static final int txtselectnumber=0x7f050010;
        public static final int txtentertelnumber=0x7f050011;
        public static final int txtaddfromphonebook=0x7f050012;
        public static final int txtaddfrommissedcall=0x7f050013;
        public static final int txtstartservice=0x7f050014;
        public static final int txtstopservice=0x7f050015;
        public static final int txtstarttime=0x7f050016;
        public static final int txtstoptime=0x7f050017;
        public static final int txtschedule=0x7f050018;
        public static final int txtchoosecalllog=0x7f050019;
        public static final int txtconflict=0x7f05001a;
        public static final int txtexpired=0x7f05001b;
        public static final int txtfoundzero=0x7f05001c;
        public static final int txtlicenseinvalid=0x7f05001d;
        public static final int txterror=0x7f05001e;
        public static final int chklicense=0x7f05001f;
        public static final int service_name=0x7f050020;
        public static final int txtinstant=0x7f050022;
        public static final int txtmutefornext=0x7f050021;
        public static final int txtscheduled=0x7f050023;
        public static final int txt15min=0x7f050024;
        public static final int txt30min=0x7f050025;
        public static final int txt45min=0x7f050026;
        public static final int txt60min=0x7f050027;
        public static final int txt90min=0x7f050028;
        public static final int txt120min=0x7f050029;
        public static final int txt150min=0x7f05002a;
        public static final int txt180min=0x7f05002b;
        public static final int txttimemute=0x7f05002c;
        public static final int txtfrom=0x7f05002d;
        public static final int txtto=0x7f05002e;
        public static final int txtaddschedule=0x7f05002f;
        public static final int txtdaily=0x7f050030;
        public static final int txtmon=0x7f050031;
        public static final int txttue=0x7f050032;
        public static final int txtwed=0x7f050033;
        public static final int txtthur=0x7f050034;
        public static final int txtfri=0x7f050035;
        public static final int txtsat=0x7f050036;
        public static final int txtsun=0x7f050037;
        public static final int txtall=0x7f050038;
        public static final int txtStopTimer=0x7f050039;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
