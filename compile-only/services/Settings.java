package services;

public class Settings {
}
