package com.me.jumpinjason;

// The start command: runs the game on the device stand-in (see Device) and prints each
// ProgramState change by its PS_ name, each message (toast) that a step shows, and each activity it
// starts (its action, and a leaderboard's id), such as the leaderboards screen. Steps come
// from the system property "play", separated by spaces: tap:X,Y  hold:X,Y,FRAMES
// drag:X1,Y1,X2,Y2,FRAMES  wait:SECONDS  back  until:PS_NAME[,SECONDS]. Screen pixels are for
// 800x480, origin top-left, y down.
// With no steps it runs until the title screen.

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Play {
	static final Map<Integer, String> NAMES = new HashMap<>();

	@Test
	public void play() throws ReflectiveOperationException {
		for (Field field : JumpinJason.class.getFields())
			if (field.getName().startsWith("PS_")) NAMES.put(field.getInt(null), field.getName());
		Device.stateWatcher = state -> System.out.println("ProgramState " + NAMES.getOrDefault(state, "" + state));
		Device device = Device.start();
		String steps = System.getProperty("play", "").trim();
		if (steps.isEmpty()) steps = "until:PS_TITLE_SCREEN,20";
		int toasts = 0;
		for (String step : steps.split("\\s+")) {
			System.out.println("> " + step);
			String[] parts = step.split(":", 2);
			String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
			switch (parts[0]) {
			case "tap":
				device.tap(number(args, 0), number(args, 1));
				break;
			case "hold":
				device.hold(number(args, 0), number(args, 1), (int) number(args, 2));
				break;
			case "drag":
				device.drag(number(args, 0), number(args, 1), number(args, 2), number(args, 3), (int) number(args, 4));
				break;
			case "wait":
				device.waitMillis((long) (number(args, 0) * 1000));
				break;
			case "back":
				device.back();
				break;
			case "until":
				int state = JumpinJason.class.getField(args[0]).getInt(null);
				if (!device.runUntil(state, (long) ((args.length > 1 ? number(args, 1) : 30) * 1000)))
					System.out.println("(not reached: " + args[0] + ")");
				break;
			default:
				System.out.println("(unknown step: " + step + ")");
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("Message " + ShadowToast.getTextOfLatestToast());
			}
			for (IntentForResult started; (started = shadowOf(device.activity).getNextStartedActivityForResult()) != null;) {
				Intent intent = started.intent;
				String id = intent.getStringExtra("leaderboard_id");
				System.out.println("Activity " + intent.getAction() + (id != null ? " leaderboard_id " + id : ""));
			}
		}
		device.frames(2);
	}

	static float number(String[] args, int i) {
		return Float.parseFloat(args[i]);
	}
}
