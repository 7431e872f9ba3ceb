/*
 * Shows one prayer's title and text from static tables and plays an audio track picked by the same
 * index, which comes from the launching intent's extras. onCreate binds the views, loads a banner
 * and an interstitial ad, creates the MediaPlayer and installs the seek, buffering and completion
 * listeners. play() adds the tap handler that toggles start and pause and calls
 * SeekBarProgressUpdater, which keeps the seek bar and elapsed-time label moving through the
 * shared Handler while audio plays. onDestroy stops and releases the player and drops the pending
 * update; the StartApp ad gets the resume and pause calls.
 */
package com.ralnovan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.Locale;

public class SongRhymeActivity extends Activity {
	TextView title, song, starttime, endtime;
	SeekBar seekbar;
	ImageView play;
	Runnable notification;
	/**
	 * Built during field initialisation with the activity itself, before onCreate runs; onResume
	 * and onPause pass their lifecycle calls on to it.
	 */
	private StartAppAd startAppAd = new StartAppAd( this );
	private AdView mAdView;
	private MediaPlayer mediaPlayer;
	/**
	 * Refreshed from the player on every tap of the play button and read only inside that click
	 * handler.
	 */
	private int mediaFileLengthInMilliseconds;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so every posted update runs on the UI thread and may touch views.
	 */
	private final Handler handler = new Handler();
	/**
	 * Index read from the intent extras in onCreate; it selects the entries in heading, lyrics and
	 * playlist.
	 */
	int position;
	private InterstitialAd interstitial;
	/**
	 * Works only while the player is playing: it moves the seek bar to the current position and
	 * queues a fresh Runnable 100 ms later. That Runnable calls this method again before updating
	 * the label, so the chain continues each tick while audio plays and ends after one last label
	 * update once playback pauses or completes.
	 */
	private void SeekBarProgressUpdater() {
		if (mediaPlayer.isPlaying()) {
			// An update still queued from before a quick pause and play is dropped, so only one
			// loop runs and onDestroy can remove it.
			handler.removeCallbacks(notification);
			// The field is replaced each round, so removeCallbacks here and in onDestroy always
			// targets the most recently posted update.
			notification = new Runnable() {
				public void run() {
					// Calling first queues the next tick before the label is written; when the
					// player is no longer playing this call does nothing and no further tick is
					// posted.
					SeekBarProgressUpdater();
					int currentDuration = mediaPlayer.getCurrentPosition();
					// The time is split from milliseconds. For 125000 ms, secs is 125 % 60 = 5 and
					// mins is 2, so the label reads "02.05". Both get two digits.
					int secs = (currentDuration / 1000 % 60);
					// Minutes wrap every hour: 3,660,000 ms gives 61 % 60 = 1 minute and 0
					// seconds, shown as "01.00".
					int mins = (currentDuration / (1000 * 60) % 60);
					String timer = String.format(Locale.US, "%02d.%02d", mins, secs);
					starttime.setText(timer);
				}
			};

			// Progress is in milliseconds because onClick sets the bar's max to the track duration
			// before calling here.
			seekbar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(notification, 100);
		}
	}

	/**
	 * Titles shown in the heading view, indexed by position.
	 */
	public static String[] heading = {
		"Tanda Salib", "Aku Percaya", "Bapa Kami", "Doa Tobat", "Salam Maria",
				"Kemuliaan", "Doa Harapan", "Doa Iman", "Doa Kasih", "Doa Masa Adven", "Doa Masa Natal"
	};

	/**
	 * Prayer texts as HTML; onCreate runs them through Html.fromHtml and toString, so each <br>
	 * becomes a line break and only plain text reaches the view.
	 */
	public static String[] lyrics = {
		"Tanda Salib<br><br><br>Dalam (Demi) nama Bapa dan Putera dan Roh kudus, Amin..",

		"Aku Percaya <br><br><br>Aku percaya akan Allah,"
				+ "<br>Bapa yang mahakuasa,"
				+ "<br>pencipta langit dan bumi;"
				+ "<br>dan akan Yesus Kristus,"
				+ "<br>Putra-Nya yang tunggal Tuhan kita,"
				+ "<br>yang dikandung dari Roh Kudus,"
				+ "<br>dilahirkan oleh Perawan Maria;"
				+ "<br>yang menderita sengsara"
				+ "<br>dalam pemerintahan Pontius Pilatus"
				+ "<br>disalibkan, wafat, dan dimakamkan;"
				+ "<br>yang turun ke tempat penantian"
				+ "<br>pada hari ketiga bangkit dari antara orang mati;"
				+ "<br>yang naik ke surga,"
				+ "<br>duduk di sebelah kanan Allah Bapa"
				+ "<br>yang mahakuasa;"
				+ "<br>dari situ Ia akan datang"
				+ "<br>mengadili orang yang hidup dan yang mati."
				+ "<br>Aku percaya akan Roh Kudus,"
				+ "<br>Gereja katolik yang kudus,"
				+ "<br>persekutan para kudus,"
				+ "<br>pengampunan dosa,"
				+ "<br>kebangkitan badan,"
				+ "<br>kehidupan kekal."
				+ "<br>Amin.",

		"Bapa Kami<br><br><br>Bapa kami yang ada di dalam surga,"
				+ "<br>Dimuliakanlah nama-Mu,"
				+ "<br>Datanglah kerajaan-Mu,"
				+ "<br>Jadilah kehendak-Mu,"
				+ "<br>Diatas bumi seperti didalam sorga,"
				+ "<br>Berilah kami rejeki pada hari ini,"
				+ "<br>Dan ampunilah kesalahan kami,"
				+ "<br>Seperti kami pun mengampuni yang bersalah kepada kami."
				+ "<br>Dan janganlah masukkan kami ke dalam pencobaan,"
				+ "<br>Tetapi bebaskanlah kami dari yang jahat." + "<br>Amin.",

		"Doa Tobat<br><br><br>Allah yang maharahim, aku menyesal atas dosa-dosaku."
				+ " Aku sungguh patut Engkau hukum, terutama karena aku telah "
				+ "tidak setia kepada Engkau yang maha pengasih dan mahabaik bagiku."
				+ "<br>Aku benci akan segala dosaku, dan berjanji dengan pertolongan "
				+ "rahmat-Mu hendak memperbaiki hidupku da tidak akan berbuat dosa "
				+ "lagi. Allah yang maha-murah, ampunilah aku, orang berdosa."
				+ "<br>Amin.",

		"Salam Maria<br><br><br><br>"
				+ "Salam Maria, penuh rahmat, Tuhan sertamu,<br><br>"
				+ "terpujilah engkau diantara wanita,<br><br>"
				+ "dan terpujilah buah tubuhmu, Yesus.<br><br>"
				+ "Santa Maria, bunda Allah,<br><br>"
				+ "doakanlah kami yang berdosa ini<br><br>"
				+ "sekarang dan waktu kami mati.<br><br>"
				+ "Amin.",

		"Kemuliaan<br><br><br><br>"
				+ "Kemuliaan kepada Bapa dan Putra dan Roh Kudus,<br><br>"
				+ "seperti pada permulaan, sekarang, selalu,<br><br>"
				+ "dan sepanjang segala abad.<br><br>"
				+ "Amin.",

		"Doa Harapan<br><br><br><br>"
				+ "Allah, Bapa di surga, kasih setia-Mu kekal abadi.<br><br>"
				+ "Engkaulah tumpuan hidup dan harapanku.<br><br>"
				+ "Tanamkanlah dalam hatiku pengharapan yang teguh akan kasih dan kebaikan-Mu;<br><br>"
				+ "pengharapan yang menjiwai seluruh hidup Putra-Mu Yesus Kristus.<br><br>"
				+ "Berilah aku pengharapan yang kuat<br><br>"
				+ "karena yakin bahwa Engkau selalu besertaku.<br><br>"
				+ "Semoga aku selalu menyandarkan diri kepada-Mu dalam suka dan duka.<br><br>"
				+ "Aku mohon pengharapan yang teguh supaya aku tidak<br><br>"
				+ "mudah putus asa dalam penderitaan dan kekecewaan.<br><br>"
				+ "Bapa, semoga pengharapan yang kuat selalu menjiwai seluruh hidupku.<br><br>"
				+ "Dalam pengharapan itu aku akan membangun hidup dan masa depanku.<br><br>"
				+ "Dalam harapan itu pula aku percaya akan<br><br>"
				+ "memperoleh hidup abadi bersama Engkau.<br><br>"
				+ "Ya Allah, teguhkanlah pengharapanku.<br><br>"
				+ "Amin.",

		"Doa Iman<br><br><br><br><br>"
				+ "Allah yang esa, Engkau telah menciptakan semesta alam,<br><br>"
				+ "Aku percaya bahwa Engkau adalah Bapa yang pengasih dan penyayang;<br><br>"
				+ "Engkau sungguh mengasihiku;<br><br>"
				+ "Engkau telah mengutus Yesus, Putra-Mu yang tunggal,<br><br>"
				+ "yang telah menjadi manusia, wafat dan bangkit untuk keselamatanku.<br><br>"
				+ "Engkau telah mengutus pula Roh Kudus pemberi hidup.<br><br>"
				+ "Dia berasal dari Bapa dan Putra.<br><br>"
				+ "Dia telah dicurahkan ke atasku dan berdiam di dalam diriku,<br><br>"
				+ "sehingga aku menjadi bait Allah.<br><br>"
				+ "Dialah penolong sejati,<br><br>"
				+ "yang membimbing aku kepada seluruh kebenaran.<br><br>"
				+ "Ya Bapa, berilah aku iman yang hidup,<br><br>"
				+ "dan jadikanlah aku berani menjadi saksi-Mu<br><br>"
				+ "di hadapan sesama manusia sepanjang hayatku.<br><br>"
				+ "Ya Allah, tambahkanlah selalu imanku.<br><br>"
				+ "Amin.",

		"Doa Kasih<br><br><br><br><br>"

		+ "Doa Kasih 1<br><br><br>"
		+ "Allah, sumber segala kasih,<br><br>"
		+ "Engkau mengutus Putra-Mu, Yesus Kristus,<br><br>"
		+ "agar kasih-Mu menjadi nyata dalam hidupku,<br><br>"
		+ "dan semakin dikenal oleh banyak orang.<br><br>"
		+ "Santo Yohanes telah mengajarku,<br><br>"
		+ "\"Barang siapa tidak mengasihi, ia tidak mengenal Allah,<br><br>"
		+ "sebab Allah adalah kasih.\"<br><br>"
		+ "Semoga karena karunia kasih-Mu itu,<br><br>"
		+ "aku mampu mengasihi Engkau lebih dari segala sesuatu,<br><br>"
		+ "dengan segenap hati, segenap jiwa, dengan segenap akal budi,<br><br>"
		+ "dan dengan segenap kekuatan.<br><br>"
		+ "Karena mengasihi Engkau,<br><br>"
		+ "semoga akupun mengasihi orang lain<br><br>"
		+ "sebagaimana aku mengasihi diriku sendiri.<br><br>"
		+ "Ya Allah, kobarkanlah selalu kasihku.<br><br>"
		+ "Amin.<br><br>"

		+ "<br>Doa Kasih 2<br><br><br>"
		+ "Aku mengasihi Engkau, ya Allah, dengan segenap hati, dengan seutuh jiwa,<br><br>"
		+ "dan dengan segala kemampuan, sebab Engkau adalah Kasih.<br><br>"
		+ "Bantulah aku mewujudkan kasih akan Dikau dengan<br><br>"
		+ "mengasihi sesama seperti aku mengasihi diriku sendiri.<br><br>"
		+ "Karena dorong kasih-Mu, semoga aku mengasihi Yesus, Putra-Mu terkasih,<br><br>"
		+ "dan mendengarkan sabda-Nya.<br><br>"
		+ "Berilah aku rahmat supaya dapat melaksanakan perintah-perintah-Nya,<br><br>"
		+ "yakni mengasihi saudara-saudaraku,<br><br>"
		+ "sebagaimana Yesus sendiri telah mengasihi aku.<br><br>"
		+ "Semoga Roh Kudus, yang telah Kau curahkan keatasku,<br><br>"
		+ "menyingkirkan dari hatiku kedengkian, irihati dan dendam.<br><br>"
		+ "Ya Bapa, semoga aku hidup dalam kasih dengan semua orang,<br><br>"
		+ "supaya dunia mengetahui bahwa aku ini milik-Mu.<br><br>"
		+ "Amin.",

		"Doa Masa Adven<br><br><br><br><br>"
				+ "Ya Allah, Bapa yang mahakudus kami bersyukur kehadirat-Mu, karena lewat masa penantian ini Engkau menjanjikan Juruselamat yakni Yesus Kristus Putra-Mu. Kedatangan-Nya di nubuatkan oleh para nabi dan dinantikan oleh Perawan Maria dengan cinta mesra. Dialah Adam baru yang memulihkan persahabatan kami dengan Dikau. Ia penolong yang lemah dan menyelamatkan yang berdosa.<br><br>"
				+ "Ia membawa damai sejati bagi kami dan membuat semakin banyak orang mengenal Engkau, dan berani melaksanakan kehendak-MU. Ia datang sebagai manusia biasa, untuk melaksanakan rencana-Mu dan membukakan jalan keselamatan bagi kami. Pada akhir zaman Ia akan datang lagi dengan semarak dan mulia untuk menyatakan kebahagiaan yang kami nantikan.<br><br>"
				+ "Kami mohon kelimpahan rahmat-Mu, agar selama hidup di dunia ini kami selalu siap siaga dan penuh harap menantikan kedatangan-Nya yang mulia, agar pada saat Ia datang nanti, kami kau perkenankan ikut berbahagia bersama Dia dan seluruh umat kesayangan-Mu. Sebab Dialah Tuhan, pengantara kami, kini dan sepanjang masa. Amin.",

		"Doa Masa Natal<br><br><br><br><br>"
				+ "Allah Bapa di surga, kami memuji Engkau dan bersyukur kepada-Mu karena sabda-Mu yang menjadi mansuia dengan lahir ditengah-tengah kami. Ia menjadi manusia lemah agar kami yang rapuh dan fana ini diurapi oleh daya ilahi yang abadi.<br><br>"

				+ "Dengan kelahiran-Nya di dunia ini, Engkau yang tak dapat dilihat kini kelihatan sebagai manusia seperti kami, dan cahaya keselamatan-Mu bersinar ditengah kami, mengusir kegelapan yang menguasai kami.<br><br>"

				+ "Curahkanlah rahmat-Mu, agar kami yang kini merayakan misteri inkarnasi berani menjadi pembawa damai bagi sesama, dan dengan demikian kami pun menjadi sarana inkarnasi-Mu ditengah-tengah mereka. Dengan pengantaraan Kristus, Tuhan kami, kini dan sepanjang masa. Amin.", };

	/**
	 * heading, lyrics and playlist are read with the same index, so their entries must stay in the
	 * same order.
	 */
	public static int[] playlist = {
			R.raw.akurinduakantuhan,
			R.raw.anakdombaallah1,
			R.raw.bahasacinta1,
			R.raw.betapahatiku,
			R.raw.haimahkluksemua,
			R.raw.hatiyesus1,
			R.raw.kemuliaan1,
			R.raw.pulausamadi,
			R.raw.syukurdanersembahanku1,
			R.raw.tandasalib,
			R.raw.akurinduakantuhan, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this precedes the
		// layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplayactivity);
		// Needs the layout in place, since prepareAds looks up the banner view by id.
		prepareAds();
		// The interstitial starts loading here so that displayInterstitial can show it later once
		// loading has finished.
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		final AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		title = (TextView) findViewById(R.id.heading);
		song = (TextView) findViewById(R.id.songyrics);
		starttime = (TextView) findViewById(R.id.starttimer);
		endtime = (TextView) findViewById(R.id.endtimer);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		play = (ImageView) findViewById(R.id.playpause);

		Bundle bun = getIntent().getExtras();
		// "position" must be present in the extras and index an entry in all three tables.
		// Playback, title and lyrics all come from it.
		position = bun.getInt("position");
		title.setText(heading[position]);
		String content = Html.fromHtml(lyrics[position]).toString();
		song.setText(content);
		// MediaPlayer.create returns an already prepared player, so getDuration and start can be
		// called from the click handler without a separate prepare step.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				playlist[position]);
		// Only installs the click handler; nothing plays until the user taps the button.
		play();
		// Seeks only while playing; a touch on a paused player moves the thumb without changing
		// the playback position. The listener runs before the bar handles the event, so each seek
		// uses the progress the bar held before that event was applied.
		seekbar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mediaPlayer.isPlaying()) {
						SeekBar sb = (SeekBar)v;
						// the seek bar max is the track duration, so progress is already in milliseconds
						int playPositionInMillisecconds = sb.getProgress();
						mediaPlayer.seekTo(playPositionInMillisecconds);
				}
				// Returning false lets the SeekBar still process the touch and move its thumb.
				return false;
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
					// Scales the 0 to 100 percentage to the bar's range: with a max of 200,000 ms
					// and 40 percent buffered, the secondary progress becomes 80,000.
					seekbar.setSecondaryProgress(percent * seekbar.getMax() / 100);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Only the icon is reset; the update loop stops because isPlaying is now false.
				play.setImageResource(R.drawable.play_btn);
			}
		});
	}
	/**
	 * Shows the interstitial only if loading has finished; otherwise the call does nothing.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	}
	/**
	 * The player is stopped and released before being nulled, then the queued update is removed so
	 * it never runs against the null player.
	 */
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(notification);
	}

	public void play() {
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Duration is read on each tap and formatted like the elapsed time, e.g. 185,000
				// ms shows "03.05".
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
				int secs = (mediaFileLengthInMilliseconds / 1000 % 60);
				int mins = (mediaFileLengthInMilliseconds / (1000 * 60) % 60);
				String ftimer = String.format(Locale.US, "%02d.%02d", mins, secs);
				endtime.setText(ftimer);

				// Resetting the max on each tap keeps seek bar units equal to milliseconds for the
				// updater and the touch listener.
				seekbar.setMax(mediaPlayer.getDuration());
				// Toggles on the player's current state: stopped or paused starts it, playing
				// pauses it.
				if (!mediaPlayer.isPlaying()) {

					mediaPlayer.start();
					play.setImageResource(R.drawable.pause_btn);
					// Stops the blinking started by an earlier pause.
					starttime.clearAnimation();
				} else {
					mediaPlayer.pause();
					// Fades the elapsed-time label from transparent to opaque over 1000 ms, after
					// a 20 ms delay.
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					anim.setStartOffset(20);
					// The animation repeats forever, so the elapsed-time label blinks until the next
					// start clears it.
					anim.setRepeatCount(Animation.INFINITE);
					starttime.startAnimation(anim);
					play.setImageResource(R.drawable.play_btn);

				}
				// After a start this begins the update loop; after a pause it does nothing because
				// the player is no longer playing, though an already queued tick still runs once
				// and updates the label.
				SeekBarProgressUpdater();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes resume on to the StartApp ad after the activity's own handling.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passes pause on to the StartApp ad after the activity's own handling.
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// Sets the enter and exit animations before the default back handling finishes the
		// activity.
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
		super.onBackPressed();
	}

	/**
	 * Finds the banner in the loaded layout, builds a request that registers one test device, and
	 * starts loading; the view ends up visible, since GONE is immediately followed by VISIBLE.
	 */
	private void prepareAds() {
		mAdView = (AdView) this.findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		mAdView.setVisibility(View.GONE);
		mAdView.setVisibility(View.VISIBLE);
		mAdView.loadAd(adRequest);
	}

}
