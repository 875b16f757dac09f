/*
 * Stand-in for the MP3 recorder library com.czt.mp3recorder (not served here). Records from the
 * microphone (16 kHz mono) and encodes to an MP3 file (32 kbps) with jump3r, a pure-Java LAME
 * (de.sciss:jump3r, served). Problems go to the error handler as message 18 (recording failed) or
 * 19 (microphone not available, e.g. no permission), the codes the app's handlers expect.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;
    private static final int ERROR_RECORD = 18;
    private static final int ERROR_MICROPHONE = 19;
    private File file;
    private Handler errorHandler;
    private volatile boolean recording;
    private volatile boolean paused;
    private Thread worker;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setRecordFile(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /** While paused, the microphone is read but nothing is written. */
    public void setPause(boolean pause) {
        paused = pause;
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void start() throws IOException {
        if (recording) return;
        int buffer = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, buffer);
        } catch (IllegalArgumentException | SecurityException e) {
            report(ERROR_MICROPHONE);
            return;
        }
        if (record.getState() == AudioRecord.STATE_INITIALIZED) record.startRecording();
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            report(ERROR_MICROPHONE);
            return;
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            record.stop();
            record.release();
            throw e;
        }
        recording = true;
        paused = false;
        worker = new Thread(() -> record(record, out), "mp3-recorder");
        worker.start();
    }

    /** Stops and returns once the file is complete. */
    public void stop() {
        recording = false;
        Thread running = worker;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(AudioRecord record, FileOutputStream out) {
        Encoder encoder = null;
        short[] pcm = new short[SAMPLE_RATE / 10];
        int[] samples = new int[pcm.length];
        byte[] mp3 = new byte[(int) (1.25 * pcm.length) + 7200];
        try {
            encoder = new Encoder();
            while (recording) {
                int n = record.read(pcm, 0, pcm.length);
                if (n < 0) throw new IOException("microphone read failed: " + n);
                if (paused || n == 0) continue;
                for (int i = 0; i < n; i++) samples[i] = pcm[i] << 16;
                int bytes = encoder.lame.lame_encode_buffer_int(encoder.flags, samples, samples, n, mp3, 0, mp3.length);
                if (bytes < 0) throw new IOException("mp3 encoding failed: " + bytes);
                out.write(mp3, 0, bytes);
            }
            out.write(mp3, 0, Math.max(0, encoder.lame.lame_encode_flush(encoder.flags, mp3, 0, mp3.length)));
        } catch (IOException | RuntimeException e) {
            report(ERROR_RECORD);
        } finally {
            recording = false;
            record.stop();
            record.release();
            if (encoder != null) encoder.lame.lame_close(encoder.flags);
            try {
                out.close();
            } catch (IOException e) {
                report(ERROR_RECORD);
            }
        }
    }

    private void report(int what) {
        if (errorHandler != null) errorHandler.sendEmptyMessage(what);
    }

    /** jump3r's LAME, wired up as its modules need, for mono CBR at the rates above. */
    private static final class Encoder {
        final Lame lame = new Lame();
        final LameGlobalFlags flags;

        Encoder() {
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets presets = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version version = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            lame.setModules(ga, bs, presets, qupvt, qu, vbr, version, id3, mpg);
            bs.setModules(ga, mpg, version, vbr);
            id3.setModules(bs, version);
            presets.setModules(lame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, lame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(lame, bs, version);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);
            flags = lame.lame_init();
            flags.num_channels = 1;
            flags.in_samplerate = SAMPLE_RATE;
            flags.mode = MPEGMode.MONO;
            flags.VBR = VbrMode.vbr_off;
            flags.brate = BIT_RATE;
            flags.quality = 5;
            id3.id3tag_init(flags);
            flags.write_id3tag_automatic = false;
            flags.findReplayGain = false;
            if (lame.lame_init_params(flags) < 0) throw new IllegalStateException("mp3 encoder settings refused");
        }
    }
}
