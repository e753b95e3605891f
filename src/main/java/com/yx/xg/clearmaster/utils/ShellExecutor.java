package com.yx.xg.clearmaster.utils;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs commands in one shell, su when isRoot, else sh.
 */
public final class ShellExecutor {

	public static final class CommandResult {
		/**
		 * The shell's exit code, or -1 when it could not be run.
		 */
		public final int result;

		CommandResult(int result) {
			this.result = result;
		}
	}

	public static CommandResult execCommand(String[] commands, boolean isRoot) {
		try {
			// stderr is merged, so draining one stream covers both.
			Process process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
			OutputStream os = process.getOutputStream();
			for (String command : commands) {
				// Each command ends in a newline so the shell runs it; the final exit ends the
				// shell so waitFor returns, with the last command's status.
				os.write((command + "\n").getBytes());
			}
			os.write("exit\n".getBytes());
			os.close();
			// Drained so that a full pipe cannot block the shell.
			InputStream is = process.getInputStream();
			while (is.read() != -1) {
			}
			return new CommandResult(process.waitFor());
		} catch (Exception e) {
			return new CommandResult(-1);
		}
	}
}
