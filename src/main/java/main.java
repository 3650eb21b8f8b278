/*
 * Runs a ten-pin bowling game on a MIDP Canvas. A single state number chooses what paint draws and
 * where key and pointer input goes, and play, menu and info screens are drawn and touched through
 * a game object. The constructor opens the record store, reads the best score, creates the ad
 * helper, loads every image, sound and digit glyph, and starts in the logo state 13. paint draws a
 * frame, sleeps, steps the logo and splash sequence and then calls repaint, so painting itself
 * drives a continuous frame loop. The key and touch handlers change state, selection, sound and ad
 * focus, and write launch values into the ball and the game object. The best score is kept as a
 * decimal-string record in the store named Bowling.
 */
import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;
import obsatra.CommanFunctions;
import obsatra.Constants;

/**
 * Implements four interfaces so that one object serves as canvas, runnable, command listener and
 * receiver of both ad callback sets. The constructor passes it as both listeners to
 * Advertisements.getInstanse.
 */
public final class main extends Canvas implements AdsObserver, Runnable, CommandListener, AdvertisementsListner
{
	private MIDlet midlet;
	
	protected Player[] players;
	
	private RecordStore recordStore = null;
	
	/**
	 * Checked only by SoundPlay. SoundStop stops a player whatever this flag says.
	 */
	boolean soundOn = true;
	/**
	 * Screen number read by paint and the input handlers. 13 is the logo, 1 the splash, 2 the
	 * menu, 3 play and 10 pause (drawn like 3). 6, 8, 11 and 12 are drawn by gameScreen's
	 * DrawHighScore, DrawHelp, DrawGameOver and DrawAbt. The menu exit item sets 15. paint turns
	 * 14 and 15 back into 13. 100 draws the full-screen ad.
	 */
	int state;
	/** Frames since the ball stopped; game waits on it before scoring the roll. */
	int counter;

	/**
	 * While 0, the next paint outside state 13 sleeps 1.5 s once and then sets it to 1. The logo
	 * frame sets it back to 0.
	 */
	private int splashStep;
	int bestScore;
	/**
	 * Highlighted menu item 1 to 6. It is 0 after a touch release or a press that hits no button,
	 * -1 while the top ad has key focus and 7 while the bottom ad has it.
	 */
	int selection = 1;
	/**
	 * Last item DOWN can reach. On ASHA_501 it is 5, so DOWN from item 5 jumps straight to 7. Item
	 * 6 is then reached only by touch or by UP from 7.
	 */
	private int maxSelection = 6;
	/**
	 * resetPositions sets every entry to -1. Entry 30 is the value compared with bestScore and
	 * saved when the score screen opens.
	 */
	int[] scores;
	int[] counts;
	/**
	 * Pixel size used to turn fractional positions into pixels. The constructor sets it to the
	 * screen width and to the screen height less 40, the starting bottamAddHeight. paint restores
	 * the full height after state 14 or 15.
	 */
	float canvasWidth = 240.0f;
	float canvasHeight = 400f;
	
	public static int screenWidth, screenHeight;
	
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private game gameScreen;
	
	private Image logo;
	
	Image pin, pinShadow, selectionBar, strike, spare, gutter,
	 background, helpText, yourScore, highScoreImage, pinBoardColor,
	gameOver;
	
	Image[] floors, digits, stars, vcImages, continueImages, pinImages[];
	
	Image[] hangers;
	
	Image[] soundIcons;
	
	Image pause, backArrow, newGame,helpButton, exitButton, scoreButton, aboutUs;
	
	Image[] arrows;
	private Image splash;
	Ball ball;
	Guli[] gulis;
	Animation[] animations;
	private Animation leftAnimation, rightAnimation;
	Animation dropAnimation;
	private Image[] viewAdImages,exitImages,skipImages;
	private Timerskip timer;
	private int  fileScore;
	/**
	 * Key focus between the two ad strips. keyPressed sets these, and an OK key then selects and
	 * forwards to whichever is set.
	 */
	private static boolean topAdSelected=false,bottomAdSelected=false;
	public static String topAddURL="";
	public static String bottomAddURL="";
	public static int topAddHeight=0;
	public static int bottamAddHeight=40;
    private Advertisements ads;
    private Command backCommand;
    
	public main(MIDlet m) throws IOException, RecordStoreNotOpenException, MediaException { // constructor
		// Full screen before the first getWidth: MicroEmulator keeps the first size it answers.
		setFullScreenMode(true);
		midlet = m;
		
		// The store must be open before readFile below. A failed open leaves recordStore null, and
		// readFile's catch then returns the initial fileScore of 0.
		this.openRecStore();
	
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		// These must be set before loadImages, which compares image sizes with them.
		canvasWidth = screenWidth;
		canvasHeight = screenHeight-40;
		// The ad helper gets the full screen size and this object as both listeners. Both strips
		// stay hidden until the menu opens.
		ads = Advertisements.getInstanse(midlet,screenWidth,screenHeight,this,this,Bowling.isRFWP);
		ads.setShowBottomAdd(false);
		ads.setTopAddvisible(false);
		if(screenHeight<=320)
		{
			topAddHeight=0;	
		}
		bestScore = this.readFile();
		
		// Starts on the logo. The first paint moves 13 on to the splash state 1 after 50 ms.
		state = 13;
		// backToLogo, exitOnBack and Handlead2 act only once more than 10 s have passed since the
		// last resetTime. The menu exit item resets it.
		timer=new Timerskip();
		timer.resetTime();
		timer.start();
		// loadImages builds gulis, ball and the animations and ends with resetPositions. loadFont
		// builds digits, which drawNumber needs.
		loadImages();
		LoadSound();
		this.loadFont();
		// ASHA_501 gets one fewer key-reachable menu item and a BACK command, which commandAction
		// handles.
		if(Bowling.ASHA_501)
		{
			maxSelection--;
			backCommand = new Command("BACK",Command.BACK,1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		
		Display.getDisplay(midlet);
		new GameCanvas(this).hasPointerEvents();
		
	}
	
	
	
	public final void adsReceivedError(int code)
	{
			 
		 
	}


	// ///////////// ads img loading ///////////////
	public final void ADImgLoad() {
		System.out.println("ADIMG22222222222222");
		// Must run before Handlead or Handlead2, which read the sizes of viewAdImages and
		// skipImages. loadImage adds the missing leading slash to these names.
		viewAdImages = new Image[2];
		exitImages=new Image[2];
		skipImages=new Image[2];
		
			viewAdImages[0] = this.loadImage("viewadde0.png");
			viewAdImages[1] = this.loadImage("viewadde1.png");
			exitImages[0]=this.loadImage("exit0.png");
			exitImages[1] = this.loadImage("exit1.png");
			skipImages[0] = this.loadImage("skip0.png");
			skipImages[1] = this.loadImage("skip1.png");
	}


	private void loadImages() {
	
		  
		logo = this.loadImage("/logo.png");
			background=this.loadImage("/bg.jpg"); 
			splash=this.loadImage("/splash1.jpg");
			
			// The size is compared with the canvas, whose height is the screen less 40, but images
			// are scaled to the full screen. A 240x400 splash on a 240x400 screen still differs
			// (400 against 360) and is scaled to 240x400. The background is scaled whenever the
			// splash is, whatever its own size.
			if(splash.getHeight()!= canvasHeight||splash.getWidth()!=canvasWidth)
			{
				splash=CommanFunctions.scale(splash, screenWidth, screenHeight);
				background=CommanFunctions.scale(background, screenWidth, screenHeight);
			}
			
			selectionBar=this.loadImage("/selectionbar.png");
			
			strike=this.loadImage("/strike.png");
			spare=this.loadImage("/spare.png");
			gutter=this.loadImage("/gutter.png");
			
			stars = new Image[7];
			for (int i = 0; i < stars.length; i++) {
				stars[i] = this.loadImage("/star" + i + ".png");
			}
			
			floors = new Image[3];
			floors[0] = this.loadImage("/floor0.png");
			floors[1] = this.loadImage("/floor1.png");
			
			if(floors[0].getHeight()!= canvasHeight||floors[0].getWidth()!=canvasWidth)
			{
				floors[0]=CommanFunctions.scale(floors[0], screenWidth, screenHeight);
				floors[1]=CommanFunctions.scale(floors[1], screenWidth, screenHeight);
			}
			helpText=this.loadImage("/helptext.png");
			yourScore=this.loadImage("/yourscore.png");
			highScoreImage=this.loadImage("/highscore.png");
			gameOver=this.loadImage("/gameover.png");
			hangers=new Image[2];
			hangers[0]=this.loadImage("/hanger.png");
			hangers[1]=this.loadImage("/hangershadow.png");
			continueImages=new Image[2];
			continueImages[0]=this.loadImage("/continue0.png");
			continueImages[1]=this.loadImage("/continue1.png");
			pinBoardColor=this.loadImage("/pinboardcolor.png");
			
			vcImages=new Image[22];
			for (int i = 0; i < vcImages.length; i++) {
				
				vcImages[i]=this.loadImage("/vc"+i+".png");
			}
			
			pin=this.loadImage("/pin/0.png");
			pinShadow=this.loadImage("/pin/shadow.png");
			
			newGame=this.loadImage("/newgame.png");
			helpButton=this.loadImage("/help.png");
			scoreButton=this.loadImage("/score.png");
			exitButton=this.loadImage("/exit.png");
			aboutUs=this.loadImage("/aboutus.png");
			
			soundIcons=new Image[2];
			soundIcons[0]=this.loadImage("/soundon.png");
			soundIcons[1]=this.loadImage("/soundoff.png");
			
			backArrow=this.loadImage("/backarrow.png");
			pause=this.loadImage("/pause.png");
			this.loadImage("/continue.png");
			
			// Frames /arrow/0.png to /arrow/118.png. The FIRE handler indexes them by
			// gameScreen.c, so that value must stay within 0 to 118.
			arrows=new Image[119];
			for (int i = 0; i < arrows.length; i++) {
				
				arrows[i]=this.loadImage("/arrow/"+i+".png");
			}
			
			// These must exist before resetPositions at the end of this method writes their start
			// values.
			gulis = new Guli[10];
			for (int i = 0; i < gulis.length; i++) 
				gulis[i]=new Guli();
			ball=new Ball();
			animations=new Animation[50];
			for (int i = 0; i < animations.length; i++) 
				animations[i]=new Animation();
			leftAnimation=new Animation();
			rightAnimation=new Animation();
			dropAnimation=new Animation();
			
			pinImages = new Image[16][5];
			scores=new int[35];
			counts=new int[15];
			for (int i = 0; i < counts.length; i++) 
				counts[i]=0;
			// odd rows hold the 180-degree rotated frames of the row before
			for (int i = 0; i < pinImages.length; i++) {
				
				// By the code, row 0 loads a0 to a4. Each odd row from 1 to 13 loads the frames of
				// one letter from b to h, and the even row after it holds those frames turned 180
				// degrees. Row 15 loads i0 to i4 with no turned copy.
				for (int j = 0; j < pinImages[i].length; j++) {
					if(i==0)pinImages[i][j]=this.loadImage("/pin/a"+j+".png");
					if(i==1)pinImages[i][j]=this.loadImage("/pin/b"+j+".png");
					if(i==2)
					{
						// A failed rotation, such as one on a null image, is swallowed and leaves
						// that entry null.
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/b"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==3)pinImages[i][j]=this.loadImage("/pin/c"+j+".png");
					if(i==4)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/c"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==5)pinImages[i][j]=this.loadImage("/pin/d"+j+".png");
					if(i==6)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/d"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==7)pinImages[i][j]=this.loadImage("/pin/e"+j+".png");
					if(i==8)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/e"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==9)pinImages[i][j]=this.loadImage("/pin/f"+j+".png");
					if(i==10)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/f"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==11)pinImages[i][j]=this.loadImage("/pin/g"+j+".png");
					if(i==12)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/g"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==13)pinImages[i][j]=this.loadImage("/pin/h"+j+".png");
					if(i==14)
					{
						try {
							pinImages[i][j]=main.rotateImage(this.loadImage("/pin/h"+j+".png"), 180);
						} catch (Exception e) {
						
						}
					}
					if(i==15)pinImages[i][j]=this.loadImage("/pin/i"+j+".png");
					
				}
			}
			
			resetPositions();
			
			
	}
	
	
	public final void LoadSound()
	{
			try {
				// If creation fails partway, the array stays with null entries. SoundPlay then
				// swallows the resulting exception and the game plays silently.
				players = new Player[2];
				players[0] = Manager.createPlayer(getClass().getResourceAsStream("/bol.wav"), "audio/x-wav");
				players[1] = Manager.createPlayer(getClass().getResourceAsStream("/ing.wav"), "audio/x-wav");
			} catch (Exception e) {
						// sound could not be loaded, the game stays silent
				}
	}
	
	
	private static Image loadImage(String name) {
        try
        {
            // Returns null instead of throwing. A missing file therefore shows up later as a
            // NullPointerException where the image is used. Names may come with or without the
            // leading "/".
            return Image.createImage(name.startsWith("/") ? name : "/" + name);
        }catch (Exception e){
            return null;
        }
        
        
    }
	

	/**
	 * Puts a new game back to its start: scores to -1, counts to 0, and start values for the ten
	 * pins, the ball and three animations.
	 */
	final void resetPositions() {
		int i;

		for ( i = 0; i<scores.length; i++) 
			scores[i]=-1;
		for ( i = 0; i<counts.length; i++) 
			counts[i]=0;
		
		// pins are laid out in rows of 4, 3, 2 and 1
		for (i = 0; i<gulis.length; i++) {
			// Values are fractions of the canvas. For example, gulis[5] gets 0.44 + 0.066 × 1 =
			// 0.506 and 0.302. Each farther row starts further right and lower, from 0.41, 0.29 up
			// to 0.505, 0.33.
			if(i<4)
			gulis[i].a(0.41f + 0.064f*i, 0.29f, 0, 0);
			else if(i<7)
				gulis[i].a(0.44f + 0.066f*(i-4), 0.302f, 0, 0);	
			else if(i<9)
				gulis[i].a(0.472f + 0.07f*(i-7), 0.312f, 0, 0);
			else
				gulis[i].a(0.505f + 0.072f*(i-9), 0.33f, 0, 0);
			
		}
		
		ball.a(0.5,0.9f,0,0);
		leftAnimation.a(0.05f,0.35f,0,0,0);
		rightAnimation.a(0.95f,0.35f,0,0,0);
		dropAnimation.a(0.5f,3,0,0.008f,0);
	}
	// dragged the screen until the finger leaves
		
		protected final void pointerDragged(int x, int y) {
			// Only play reacts to drags, with code 1. pointerPressed passes 0 and pointerReleased
			// passes 2 to the same gameScreen method for each state.
			switch (state) {
			case 3:
			{
					gameScreen.a(1, x, y);			
			}
			}	
		}
		
		// *** after pointer is released 
		
		public final void pointerReleased(int x, int y) {
			
			// The menu finishes here the press that handleMenuTouch(0) began. States 8 and 12
			// share gameScreen.e.
			switch (state) {
			case 2:
			{ 
				handleMenuTouch(2, x, y);
				break;
			}
			case 3:
			{
					gameScreen.a(2, x, y);			
				break;
			}
			case 6:
				gameScreen.d(2, x, y);
				break;
			case 8:
			case 12:
				gameScreen.e(2, x, y);
				break;
			case 10:
				gameScreen.c(2, x, y);
				break;
			case 11:
				gameScreen.b(2, x, y);
				break;
			}	
		}
		
		public final void pointerPressed(int x, int y) {
			 
			// Top ad hit area: y strictly between 1 and the top strip height, and x about 10 px in
			// from each side. On a 240-wide screen x must lie strictly between 10 and 230.
			if(y>1 && y< ads.getTopAddHeight() && (x>(screenWidth/2 - (screenWidth-20)/2) && x<(screenWidth/2 + (screenWidth-20)/2)))
			{
					System.out.println("click on top add");
					Bowling.instance.iOpenUrl(topAddURL);
			
			}
			// A tap on the bottom strip opens its URL in every state but the splash, because the
			// splash does not show that strip.
			if(y> (screenHeight-ads.getBottomAddHeight()) && y< screenHeight && x<screenWidth)
			{
					System.out.println("click on bottom add");
					if(state!=1)
						Bowling.instance.iOpenUrl(bottomAddURL);
			}
		
			switch (state) {
			// Any tap on the splash opens the menu. It shows the bottom ad, hides the top ad on
			// screens under 400 px and clears the selection.
			case 1:
			{
				ads.setShowBottomAdd(true);
				if(screenHeight<400)
					ads.setTopAddvisible(false);
				state = 2;
				this.selection=0;
				break;
			}
			case 2:
			{
				
				handleMenuTouch(0, x, y);
				break;
			}
			case 3:
			{
					gameScreen.a(0, x, y);			
				break;
			}
			case 6:
				
				gameScreen.d(0, x, y);
				break;	
				
			case 8:
			case 12:
				gameScreen.e(0, x, y);
				break;
			case 10:
				gameScreen.c(0, x, y);
				break;
			case 11:
				gameScreen.b(0, x, y);
				break;	
			}
			// Every press is also forwarded to the ad helper, after the state handling.
			ads.pointerPressed(x, y);
		}

	
			public final void Handlead(int x,int y)
	{
			// Needs ADImgLoad to have run. The skip area is tested only after more than 10 s.
			check_touch(x, y, ((int)canvasWidth  / 2) - 150, ((int) canvasHeight / 2) - 25, 300, 50);
	
				check_touch(x, y, 0, (int)canvasHeight-viewAdImages[0].getHeight(), viewAdImages[0].getWidth(), viewAdImages[0].getHeight());
					
					if(timer.getElapsedTimeSecs()>10)
					{
						check_touch(x, y, (int)canvasWidth-skipImages[0].getWidth(), (int)canvasHeight-skipImages[0].getHeight(), skipImages[0].getWidth(), skipImages[0].getHeight());
					}
	
	}
	public final void Handlead2(int x,int y)
	{
			check_touch(x, y, 0, (int)canvasHeight-viewAdImages[0].getHeight(), viewAdImages[0].getWidth(), viewAdImages[0].getHeight());
			
				// After more than 10 s, a touch that misses the skip button, or any touch in state
				// 14, returns to the logo. In state 15 a hit keeps 15 and ends the MIDlet, while a
				// miss sets 13 first, so the state 15 check below fails.
				if(timer.getElapsedTimeSecs()>10)
				{
//				    *** check the skip button touch position*** 
					if(!check_touch(x, y, (int)canvasWidth-skipImages[0].getWidth(), (int)canvasHeight-skipImages[0].getHeight(), skipImages[0].getWidth(), skipImages[0].getHeight()) || state==14)
				{
							state = 13;
				}
					
				if(state==15)
				{
					midlet.notifyDestroyed();
				}
				
				}
	
	}
	
	
	public final void repaintAndWait()  {
	try{
	// Any throwable from the sleep, such as an interrupt, leaves unchecked through sneakyThrow.
	repaint();
	Thread.sleep(1000);
	}
	catch (Throwable throwable) {
		throw main.<RuntimeException>sneakyThrow(throwable);
	}
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so it never fails and the original throwable propagates
		// unchanged. The RuntimeException return type is never produced; it only lets callers
		// write throw in front of the call.
		throw (T) thrown;
	}

	public final void handle_menu (int up,int x,int y) 
	{
	   
	}
	
	public final boolean check_touch(int x,int y,int bx,int by,int bw,int bh)
	{
		
		// Edges are excluded. With bx 10 and bw 20, x from 11 to 29 hits, while 10 and 30 miss.
		if(x>bx&&x<(bx+bw))
		{
			if(y>by&&y<(by+bh))
			{
				return(true);
			}
			else
			return(false);
		}
		else
		return(false);
	}


	protected final void keyReleased(int keyCode) {
		getGameAction(keyCode);
		
	}

	protected final void keyPressed(int keyCode) {
	
		// raw key codes move the focus between the ads
		switch(keyCode)
			{
				// Raw key codes are matched first. The same press then also runs through the
				// game-action switch below.
				case Constants.OK_KEY:
						// The bottom ad takes priority. On the splash the OK key can only reach
						// the top ad.
						if(bottomAdSelected && state!=1)
						{
								ads.selectAdds(false, true);
								ads.keyPressed(Constants.OK_KEY);
								break;
								
						}
						if(topAdSelected)
						{
								ads.selectAdds(true, false);
								ads.keyPressed(Constants.OK_KEY);
						}
						
						break;
				case Constants.RIGHT_KEY:
				case Constants.LEFT_KEY:
						bottomAdSelected = false;		
						topAdSelected = false;
						ads.selectAdds(false, false);
				break;
				// Up and down move ad focus only outside the menu. In the menu, selection moving
				// past either end sets the focus instead.
				case Constants.DOWN_KEY:		
							if(state!=2)
							{	
									bottomAdSelected = true;
									topAdSelected = false;
									ads.selectAdds(false, false);
							}
						break;
				case Constants.UP_KEY:		
							if(state!=2)
							{	
									bottomAdSelected = false;
									topAdSelected = true;
									ads.selectAdds(false, false);
							}
						break;
				default:
						break;
			}	
	
	
		int gameA = getGameAction(keyCode);
		System.out.println("gamekey:"+gameA);
	
		// Any key on the splash opens the menu and ends the handling of that key.
		if(state==1)
			
		{
			state=2;
			ads.setShowBottomAdd(true);
			if(screenHeight<400)
				ads.setTopAddvisible(false);
			return;
		}
		
		// Leaves play, pause, game over, score, help and about for the menu. In states 14 and 15
		// it acts only after the 10 s wait. selection becomes 1 whatever the state.
		if(keyCode==Constants.RIGHT_SOFT_KEY)	//FOR NOKIA
		{
			if(state==10|| state==11||state==6||state==12||state==8||state==3){state=2;}
			if(state==14)
			{
				this.backToLogo(keyCode);
			}
			if(state==15)
			{
				this.exitOnBack(keyCode);
			}
	
			selection=1;
                
		}
		if(keyCode==Constants.LEFT_SOFT_KEY)	//FOR NOKIA
		{
			// The left soft key pauses play.
			if(state==3){state=10;}
			if(state==14)
			{
				this.backToLogo(keyCode);
			}
			if(state==15)
			{
				this.exitOnBack(keyCode);
			}
	
		}
		
		switch(gameA)
		{
		case Canvas.KEY_NUM2:
		case Canvas.UP:
			// In the menu, going up from item 1 gives 0, which becomes -1 with the top ad focused.
			// Going down from -1 gives 0, so the ad flags clear but no item is highlighted.
			selection--;
			
			if(state==2)
			{
				if(selection<=0){
				
				selection=-1;
				topAdSelected = true;
				bottomAdSelected = false;
							return;
						}
						else
						{								
							topAdSelected = false;
							bottomAdSelected = false;
						
						}
			}
			
			break;
			
		case Canvas.LEFT:
			
		    if(state==3)
			{
		    	// Ignored while ball.e is true. Each step moves ball.a by 0.05 and resets it to
		    	// 0.155 once it falls below 0.15. For example, 0.17 becomes 0.12 and then 0.155.
		    	if(ball.e)
		    		return;
		    	gameScreen.a_2=0;
				ball.a=ball.a-0.05f;
				if(ball.a<0.15)
				{
					ball.a=0.155f;
					
				}
					
			}
			
			break;
		case Canvas.KEY_NUM6:
		case Canvas.RIGHT:
			
			 if(state==3)
			{
				 if(ball.e)
			    		return;
				 gameScreen.a_2=0;
				ball.a=ball.a+0.05f;
				// Mirror of the LEFT clamp: 0.83 + 0.05 = 0.88 exceeds 0.85 and becomes 0.845.
				if(ball.a>0.85)
				{
					ball.a=0.845f;
					
				}
			}
			 
			 break;
		case Canvas.KEY_NUM5:
		case Canvas.FIRE:
			
			if(state==3)
			{
				if(ball.e)
		    		return;
				// throw the ball along the current arrow direction
				int arrowx = (int)(ball.a*canvasWidth+ arrows[gameScreen.c].getWidth()/3- (gameScreen.c)*0.55f);
				int arrowy = (int)(ball.b*canvasHeight- arrows[gameScreen.c].getHeight()/2);
				double xx = arrowx- (ball.a)*canvasWidth;
				double yy = arrowy- (ball.b)*canvasHeight;
				double angle = game.a(yy,xx);
				// The pair ball.d and ball.c always has length 0.025, so only the angle varies
				// between throws.
				ball.d = -Math.cos(angle)*0.025;
		    	ball.c= Math.sin(angle)*0.025;
		    	dropAnimation.b=0;
		    	gameScreen.a_2=0;
		    	// Setting ball.e makes LEFT, RIGHT and FIRE return early in play until it is
		    	// cleared. The return also skips the menu handling below.
		    	ball.e=true;
		    	gameScreen.b_2++;
		    	SoundPlay(1);
				return;
			}
			if(state==10)
			{		// resume the paused game
			          // FIRE resumes a pause. The menu switch below then does nothing, because
			          // every case there needs state 2.
			          state=3;
			}
			
			
			switch (selection) {
			case 1:
				switch (state) {
				case 2:
				{
					try {
						gameScreen = new game(this);
					} catch (Exception e) {
						
					}
					// If the constructor threw, gameScreen keeps its previous object, and these
					// calls run on that object.
					gameScreen.a();
					gameScreen.starReset(-100, -100);
					state=3;
					
					break;
				}
				}
				break;
			case 2:
				switch (state) {
				case 2:
				{
					state=12;
										break;
				}
				}
				break;

			case 3:
				switch (state) {
				case 2:
				{
					state=8;
					   
					
					break;
				}
				}
				break;
			case 4:
				switch (state) {
				case 2:
				{
					
					// The score screen first saves scores[30] when it beats the best.
					// HighScoreWrite compares again with the stored value.
					if(bestScore<scores[30])
					{
					        bestScore=scores[30];
					       HighScoreWrite(scores[30]+"");
					}
					state=6;
					break;
				}
				}
				break;
			case 5:
				switch (state) {
				case 2:
				{
					if(soundOn)
						soundOn = false;
					else
						soundOn = true;
					break;
				}
				}
				break;
			case 6:
				
				switch (state) {
				case 2:
				{
					state=15;
					timer.resetTime();
					Bowling.instance.midpStop();
					break;
				}
				}
			break;
			default:
				break;
			}
			// In the menu the highlight returns to item 1 unless it was on sound, so repeated FIRE
			// presses keep toggling sound.
			if(state==2)
			{
				 if(selection==5)
				 {
					 selection=5;
					 }
					 else
					 selection=1;
			}
			else
				selection=1;
			
			break;
			case Canvas.KEY_NUM8:
			case Canvas.DOWN:
				
				// Going down past maxSelection jumps to 7 with the bottom ad focused. On other
				// items the ad focus is cleared.
				selection++;
				
				if(state==2)
				{
					if(selection>maxSelection){
					
					selection=7;
					topAdSelected = false;
					bottomAdSelected = true;
								return;
							}
							else
							{								
								topAdSelected = false;
								bottomAdSelected = false;
							
							}
				}
				break;
			}
	}
	
	private void backToLogo(int key)
    {
	                // Acts only for the right soft key, and only after more than 10 s since
	                // timer.resetTime. Earlier presses are ignored, and exitOnBack below follows
	                // the same rule.
	                if(timer.getElapsedTimeSecs() > 10 && key == Constants.RIGHT_SOFT_KEY)	//FOR NOKIA
	                {
	                	state=13;
	                }
    }
	
	private void exitOnBack(int key)
	{
	                if(timer.getElapsedTimeSecs() > 10 && key == Constants.RIGHT_SOFT_KEY)	//FOR NOKIA
	                {
	                	midlet.notifyDestroyed();
	                }
	
	}	
	
	
	
	final void drawNumber(Graphics gg, int number, int x, int y, boolean CenterAligned) {
	
			String s = number+"";
			
			// Glyphs are drawn left to right at x + i × glyph width, each centred on its point, so
			// x is the centre of the first glyph in both modes. For 123 with 12 px glyphs at x
			// 100, they land at 100, 112 and 124.
			float sx = digits[0].getWidth();
			if(CenterAligned)
			{
				// Centred mode draws 10, 0 and 11 as the single glyphs 10, 11 and 12.
				if(number==10)
					{
						gg.drawImage(digits[10], x, y, Graphics.HCENTER | Graphics.VCENTER);
						return;
					}
				else if(number==0)
				{
					gg.drawImage(digits[11], x, y, Graphics.HCENTER | Graphics.VCENTER);
					return;
				}
				else if(number==11)
				{
					gg.drawImage(digits[12], x, y, Graphics.HCENTER | Graphics.VCENTER);
					return;
				}
				int i;
				for (i = 0; i < s.length(); i++) {
					int c= s.charAt(i)-'0';
					// A minus sign gives c = -3 and is skipped, so negative numbers draw without a
					// sign.
					if (c >= 0 && c < digits.length )
						gg.drawImage(digits[c], (int)(x + i * sx),y, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			else
			{
			for (int i = 0; i < s.length(); i++) {
			int c= s.charAt(i)-'0';
			if (c >= 0 && c < digits.length )
				gg.drawImage(digits[c], (int)(x + i * sx),y, Graphics.HCENTER | Graphics.VCENTER);
			}
			}
		}
	
	private void loadFont() 
	{
		digits = new Image[13];
		Image temp = loadImage("/font.png");
		for (int i = 0; i < digits.length; i++) 
		{
			// The strip is cut into 13 equal slices with integer division. A 130 px wide font.png
			// gives slices at 0, 10, …, 120, each 10 px wide.
			digits[i] = Image.createImage(temp, i * temp.getWidth() / digits.length, 0,
					temp.getWidth() / digits.length, temp.getHeight(), Sprite.TRANS_NONE);
		}
	}
	
	// Draw the Screen 
	
	public final void paint(Graphics g) {
		System.out.println("gamesc:"+state);
			
		// States 14 and 15 are not drawn. They become 13 here, and the step below moves 13 on to 1
		// in the same call.
		if (state==14||state==15)
		{
			state=13;
			if(canvasHeight!=screenHeight)
				canvasHeight=screenHeight;
			
		}
		else
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
						
			switch (state) {
			case 1:
				{
				g.drawImage(splash, 0, 0, Graphics.TOP | Graphics.LEFT);
				
				g.setColor(0X000000);
				g.fillRect(0, screenHeight-(font.getHeight()+20), screenWidth, font.getHeight()+20);
				g.setColor(0XFFFFFF);
				g.drawString("Press Any Key/Touch Screen", screenWidth/2, screenHeight-(font.getHeight()+10), Graphics.TOP | Graphics.HCENTER);
				
				break;
			}
			case 2:
				{
				
				// The menu is drawn by gameScreen, so the game object built during the splash must
				// exist before state 2.
				gameScreen.DrawMenu(g);
				break;
			}
			case 3:
			case 10:
				{
				
				gameScreen.a(g);
				break;
			}
			case 6:
			{
				gameScreen.DrawHighScore(g); 
				break;
			}
			case 8:
			{
			
				gameScreen.DrawHelp(g);
				break;
			}
			case 11:
			{
				
				gameScreen.DrawGameOver(g);
				break;
			}
			case 12:
			{
				
				gameScreen.DrawAbt(g);
				break;
			}
			
			case 13:
			
				this.drawLogo(g);
				break;
			}
			// On screens 320 px tall or less, the top ad is left out during play and pause.
			if(screenHeight > 320)
			{
				this.drawTop(g);
			}
			else
			{
				if(state==3||state==10)
				{
					
				}
				else
				{
					this.drawTop(g);
				}
			}
			
			if(state != 1)// no bottom ad on the splash screen
				this.drawBottom(g,0);
			
		}
		try {
			// Timing sequence: the logo frame sleeps 50 ms and moves to the splash with splashStep
			// 0. The next frame sleeps 1.5 s. After that, each splash frame builds a new game
			// object until input opens the menu. All other frames sleep 20 ms.
			if(state==13)
			{
				
				Thread.sleep(50);
				state=1;
				splashStep=0;
			}
			else if(splashStep == 0)
			{
				Thread.sleep(1500);
				splashStep=1;
			}
			else if(state==1)
			{
				try {
					gameScreen = new game(this);
				} catch (Exception e) {
				
				}
				splashStep=1;
			}
			else
				Thread.sleep(20);
		}
		catch (InterruptedException ie) {
		}
		if(state==100)
		{
		
			ads.setShowFullScreenAdd(true);
			// When the full-screen ad is not drawn, the skip code goes to advertisementsCallBack.
			// That changes state only if skipAction is 1.
			if(!ads.drawFullScreenAdd(g))
				this.advertisementsCallBack(Advertisements.skipAddCode);
		}
		
		// Each paint asks for the next one, which keeps the frame loop running without a separate
		// game thread.
		repaint();
	}
	
	
	public final void drawTop(Graphics g)
	{
		
		
		// Full-screen mode is switched off before drawing the strips. paint turns it on later in
		// the same frame only in state 100.
		ads.setShowFullScreenAdd(false);
		
		ads.drawAdds(g,0,0);
	}
	
	public final void drawBottom(Graphics g,int y)
	{
		
		ads.setShowFullScreenAdd(false);
		ads.drawAdds(g,0,0);
		
	}
	
	
	public final void run() {
		// MicroEmulator drops the paints asked for while the MIDlet is still being created, and
		// each paint asks for the next: ask again until the logo has been painted.
		for (int i = 0; i < 100 && state == 13; i++) {
			// At most 100 tries 100 ms apart, about 10 s. The loop stops as soon as paint has
			// moved state off 13.
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}
		
	public final void drawLogo(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(logo, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
	}
		
	public final void move_up() {
		
	}
	
	public final void move_down() {
		
	}
		
		
	
			// state 0 = pointer pressed (highlight), 2 = pointer released (activate)
			private boolean handleMenuTouch(int state, int x, int y)
			{
				int oldSelection = selection;
				// The parameter state shadows the field, so screen changes below must write
				// this.state. Press (0) only highlights a button and release (2) acts on it.
				if(state==0)
				{
					selection=0;					
					// Buttons stack at x = canvas width − button width − 10 and y = canvasHeight/3
					// − 15 + k × (newGame height + 10) for k from 0 to 5. With canvas height 360
					// and a 40 px button, that gives 105, 155, 205, 255, 305 and 355.
					if(game.a(canvasWidth-newGame.getWidth()-10, canvasHeight/3-15, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=1;
						if(oldSelection!=selection)
							gameScreen.starReset((canvasWidth-newGame.getWidth()-10)/canvasWidth, (canvasHeight/3-15)/canvasHeight);
									
					}
					if(game.a(canvasWidth-aboutUs.getWidth()-10, canvasHeight/3-15+newGame.getHeight()+10, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=2;
						if(oldSelection!=selection)
							gameScreen.starReset((canvasWidth-aboutUs.getWidth()-10)/canvasWidth, (canvasHeight/3-15+newGame.getHeight()+10)/canvasHeight);
									
					}
					if(game.a(canvasWidth-helpButton.getWidth()-10, canvasHeight/3-15+(2*newGame.getHeight())+20, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=3;
						if(oldSelection!=selection)
							gameScreen.starReset((canvasWidth-newGame.getWidth()-10)/canvasWidth, (canvasHeight/3-15+(2*newGame.getHeight())+20)/canvasHeight);
									
					}
				
					if(game.a(canvasWidth-scoreButton.getWidth()-10, canvasHeight/3-15+(3*newGame.getHeight())+30, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=4;
						if(oldSelection!=selection)
							gameScreen.starReset((canvasWidth-exitButton.getWidth()-10)/canvasWidth, (canvasHeight/3-15+(3*newGame.getHeight())+30)/canvasHeight);
									
					}
				
					if(game.a(canvasWidth-soundIcons[0].getWidth()-10, canvasHeight/3-15+(4*newGame.getHeight())+40, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=5;
						if(oldSelection!=selection)
							gameScreen.starReset((canvasWidth-soundIcons[0].getWidth()-10)/canvasWidth, (canvasHeight/3-15+(4*soundIcons[0].getHeight())+40)/canvasHeight);
									
					}
					
					if(game.a(canvasWidth-exitButton.getWidth()-10, canvasHeight/3-15+(5*newGame.getHeight())+50, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
					{
						selection=6;
						if(oldSelection!=selection)
						{
							gameScreen.starReset((canvasWidth-exitButton.getWidth()-10)/canvasWidth, (canvasHeight/3-15+(5*newGame.getHeight())+50)/canvasHeight);
							// Outside ASHA_501, merely pressing onto the exit button calls
							// midpStop.
							if(!Bowling.ASHA_501)
							{
								Bowling.instance.midpStop();
							}
						}
						
						
					}
				
					
				}
				if(state == 2)
				{
					// A release acts only if it still falls on the button pressed. Either way,
					// selection then goes back to 0.
					switch (selection) {
					case 1:
					{
						if(game.a(canvasWidth-newGame.getWidth()-10, canvasHeight/3-15, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
						{
							gameScreen.a();
							this.state = 3;
							
						}
						break;
					}
					case 2:
					{
						if(game.a(canvasWidth-aboutUs.getWidth()-10, canvasHeight/3-15+(newGame.getHeight())+10, aboutUs.getWidth()/2,aboutUs.getHeight()/2,x,y,5.0f))
						{
							this.state = 12;
						}
						break;
					}
					case 3:
					{
						if(game.a(canvasWidth-helpButton.getWidth()-10, canvasHeight/3-15+(2*newGame.getHeight())+20, helpButton.getWidth()/2,helpButton.getHeight()/2,x,y,5.0f))
						{
							this.state = 8;
						}
						break;
					}
					case 4:
					{
						if(game.a(canvasWidth-scoreButton.getWidth()-10, canvasHeight/3-15+(3*newGame.getHeight())+30, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
						{
						if(bestScore<scores[30])
						{
						        bestScore=scores[30];
						    HighScoreWrite(scores[30]+"");
						}
							this.state = 6;
						}
						break;
					}
					case 5:
					{
						if(game.a(canvasWidth-soundIcons[0].getWidth()-10, canvasHeight/3-15+(4*newGame.getHeight())+40, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
						soundOn = !soundOn	;	
						break;
					}
					case 6:
					{
						if(game.a(canvasWidth-exitButton.getWidth()-10, canvasHeight/3-15+(5*newGame.getHeight())+50, newGame.getWidth()/2,newGame.getHeight()/2,x,y,5.0f))
						{
							this.state = 15;
							
						}
						
						// The timer restarts on any release with exit highlighted, even one that
						// misses the button.
						timer.resetTime();
						break;
					}
					}
					selection=0;
				}
				return true;
				}
			
				public final void SoundPlay(int index)
				{
					
					try {
						// Plays only with sound on. Any failure, including a null player, is
						// swallowed.
						if(soundOn)
							players[index].start();
					}
					catch (Exception e) {
					}
					
				}
				public final void SoundStop(int index)
				{
					
					try {
						players[index].stop();
					}
					catch (Exception e) {
					}
					
				}
				
			// Read highscore; the last record wins
			public final int readFile() {
			
				try {
					byte[] record = new byte[5];
					// Record IDs are walked from 1 to getNumRecords. Because deleteFile removes
					// the whole store, a store written by this code holds one record with ID 1.
					// Any exception stops the walk and keeps the last parsed value. If nothing
					// parses, fileScore keeps its previous value.
					for (int index = 1; index <= recordStore.getNumRecords();index++) {
						if (recordStore.getRecordSize(index) > record.length) {
							// The buffer grows to the largest record. length bounds each read, so
							// bytes left from a longer earlier record are not parsed.
							record = new byte[recordStore.getRecordSize(index)];
						}
						int length = recordStore.getRecord(index, record, 0);
						fileScore = Integer.parseInt(new String(record, 0, length));

					}
					
					} catch (Exception re) {
					
				}
				
				
				return fileScore;
			}
			// Write Highscore

			public final void HighScoreWrite(String score) {
				// Stored 120 and new 150: the store is deleted and "150" is written. A new 100
				// leaves the store unchanged.
				int newScore = Integer.parseInt(score);
				// Only a higher score is written. The score must be a decimal integer or
				// parseInt throws.
				if (newScore > readFile()) {
					deleteFile();
					writeFile(newScore+"");
				
				}

			}

			
			public final void openRecStore() {
				try {
					recordStore = RecordStore.openRecordStore("Bowling", true);
					
					}catch (Exception e) {

				}
			}

			public final void deleteFile() {                               
				// listRecordStores gives null when the suite has no stores, and then nothing is
				// deleted or reopened.
				if (RecordStore.listRecordStores() != null) {
					try {
						// An open store can't be deleted; it is opened again below for the write.
						recordStore.closeRecordStore();
						RecordStore.deleteRecordStore("Bowling");
						
					} catch (Exception e) {
						
					}
					openRecStore();
				}
			}

			
			//Add a Record Into Record store
			
			public final void writeFile(String s) {
				// The record is the score's decimal digits, which readFile parses back with
				// parseInt.
				byte rcdData[] = s.getBytes();
				try {
				
					recordStore.addRecord(rcdData, 0, rcdData.length);
				} catch (Exception ee) {
					
				}
			}

			public final Image flip(Image img)
			{
			        int w = img.getWidth();
			        int h = img.getHeight();
			 
			        // Flips the image left to right.
			        return Image.createImage(img, 0, 0, w, h, Sprite.TRANS_MIRROR);
				    }
		   public static Image rotateImage(Image img, int rotateAngle) 
		{

		        if(rotateAngle==0)return img;

		        int width = img.getWidth();
		        int height = img.getHeight();

		        int i,x,y;

		        int[] rgbArray = new int[width];

		        int[] tempImagRGB = new int[width*height];

		        // One row is read at a time, and each pixel is written to its target index in a
		        // single output array. Alpha is kept.
		        for(y=0 ; y<height ; y++)
		        {

		            img.getRGB(rgbArray,0,width,0,y,width,1);

		            for(x=0 ; x<width ; x++)
		            {
		                if(rotateAngle==270)
		                {
		                    // For 270, pixel (x, y) goes to row width−1−x, column y of an image
		                    // height pixels wide, a counter-clockwise quarter turn.
		                    i=(y+(height*(width-x-1)));
		                }
		                else if(rotateAngle==90)
		                {
		                    // For 90, pixel (x, y) goes to row x, column height−1−y. In a 3x2
		                    // image, (0,0) lands at index 1, which is row 0, column 1 of the
		                    // 2-wide result.
		                    i=(height-y-1+((x*height)));
		                }
		                else
		                {
		                    // Any other angle is treated as 180: (x, y) goes to (width−1−x,
		                    // height−1−y). In a 3x2 image, (0,0) lands at index 5, which is (2,1).
		                    i=(((width*height)-(y*width+x)-1));
		                }
		                tempImagRGB[i]=rgbArray[x];
		            }
		        }

		        // Quarter turns swap the dimensions of the result.
		        if(rotateAngle==90 || rotateAngle==270)
		        {
		            return Image.createRGBImage(tempImagRGB,height,width,true);
		        }
		        else
		        {
		            return Image.createRGBImage(tempImagRGB,width,height,true);
		        }
		    }
		
			
			public final void GOadView()
			{
				
			}
			

			public final void adsReceived(Vector vector,GetAds getAds)
			{
				 
			}
			
			public int skipAction;
			/**
			 * Acts once: state 11 is entered only when skipAction is 1, and the value is then set
			 * to -1 so later callbacks do nothing.
			 */
			public final void advertisementsCallBack(int code) {
				
				if(this.skipAction==1)
				{		
					state=11;	
				}
				skipAction=-1;
			}
			
			public final void doRepaint() {
				repaint();
			}

			public final void commandAction(Command command, Displayable displayable) {
			    // The BACK command exists only on ASHA_501. Outside the menu it acts as the right soft
			    // key; from the menu it stops the MIDlet.
			    if(command==backCommand)
			    {
			    	if(state!=2)
			    	{
			    		this.keyPressed(Constants.RIGHT_SOFT_KEY);
			    	}
			    	else
			    	{
			    		Bowling.instance.midpStop();
			    	}
			    }
			}
}
